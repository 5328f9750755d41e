/*
 * Email step of sign-up. It prefills the stored address and enables Next only while the trimmed
 * text is a valid address. On Next it stores the address and opens the referral step.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.ImageView
import com.vallabex.databinding.ActivityRegisterEmailBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The registration step that asks for an email address: a valid address is kept with the other
 * registration values and the referral step follows.
 */
@AndroidEntryPoint
class RegisterEmailActivity : Hilt_RegisterEmailActivity() {
    lateinit var binding: ActivityRegisterEmailBinding

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // Prefilling from the stored value keeps the address when the user comes back to this
        // step.
        binding.emailET.setText(baseViewModel.prefs.getString("NEW_USER_EMAIL", ""))
        // Set once here because the watcher runs only on later edits; this way a prefilled valid
        // address enables Next at once.
        binding.nextButton.isEnabled = isValid()
        binding.emailET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.nextButton.isEnabled = isValid()
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.emailET.setOnEditorActionListener(MultiEditorActionListener(this, 1))
        binding.nextButton.setOnClickListener {
            baseViewModel.prefs.putString("NEW_USER_EMAIL", binding.emailET.text.toString().trim())
            // This screen stays on the back stack, so Back from the referral step returns here.
            startActivity(Intent(this, RegistrationReferralActivity::class.java))
        }
    }

    /**
     * Surrounding spaces are ignored when matching and are not stored.
     */
    private fun isValid() = Patterns.EMAIL_ADDRESS.matcher(binding.emailET.text.toString().trim()).matches()
}
