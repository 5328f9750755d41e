/*
 * Checks the current password with the server before a new one can be set. The Next button reads
 * the field and passes it with the saved access token to ProfileViewModel. The view model's
 * verifyPassword states then drive the screen: a progress dialog while loading, an alert for a
 * failure, an exception or a refused flag, and otherwise the change screen opens and this one
 * closes.
 */
package com.vallabex.presenter.view.drawer_menu.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityVerifyCurrentPasswordBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.auth.MultiEditorActionListener
import com.vallabex.presenter.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * First step of changing the password: the current one is checked by the server, and the token it
 * returns lets ChangePasswordActivity set the new one.
 */
@AndroidEntryPoint
class VerifyCurrentPassword : Hilt_VerifyCurrentPassword() {
    lateinit var binding: ActivityVerifyCurrentPasswordBinding
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyCurrentPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        binding.passwordET.setOnEditorActionListener(MultiEditorActionListener(this, 7))
        binding.nextButton.setOnClickListener(::verifyCurrentPasswordAction)
        // The observer lives as long as this screen. LOADING opens the progress dialog, and every
        // other state dismisses it before anything else happens, so no dialog stays up after a
        // reply.
        profileViewModel.verifyPassword.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> {
                    // Closing the dialog comes first, so the alert or the next screen is never
                    // covered by it.
                    dismissProgressDialog()
                    // A wrong password comes back with an error flag, not an HTTP failure.
                    if (state.data.flag != ApiResponseFlags.ACTION_COMPLETE.value) return@observe showAlertPopup("", state.data.error)
                    // The token goes to ChangePasswordActivity as the PASSWORD_CHANGE_TOKEN extra,
                    // exactly as the response gives it.
                    startActivity(
                        Intent(this, ChangePasswordActivity::class.java)
                            .putExtra("PASSWORD_CHANGE_TOKEN", state.data.passwordChangeToken)
                    )
                    // This screen leaves the back stack, so Back from the change screen does not
                    // return to the password check.
                    finish()
                }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }

    /**
     * Wired to the Next button by reference, so it takes the clicked view, which it does not use.
     */
    fun verifyCurrentPasswordAction(view: View?) {
        val password = binding.passwordET.text.toString()
        // An empty field sends nothing and shows no message. Any other text, including spaces
        // alone, is sent exactly as typed.
        if (password.isEmpty()) return
        profileViewModel.verifyCurrentPassword(password, Utils.getAccessToken(this))
    }
}
