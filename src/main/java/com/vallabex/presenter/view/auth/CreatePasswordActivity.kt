/*
 * Shows a screen where the user types a new password twice. A connectivity receiver, registered in
 * onCreate and unregistered in onDestroy, is handed a snackbar view. Text watchers on both fields
 * keep the done button, the end icons and the error line in step with what is typed. Keyboard
 * actions move focus from the first field to the second and then press done. Done compares the two
 * fields and shows an error when they differ.
 */
package com.vallabex.presenter.view.auth

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.databinding.ActivityCreatePasswordBinding
import com.vallabex.domain.utils.NetworkChangeReceiver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatePasswordActivity : Hilt_CreatePasswordActivity() {
    /**
     * This is assigned in onCreate; setupView and getLogoImageView read it, so any call before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCreatePasswordBinding
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView =
        binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The receiver gets the snackbar view and stays registered until onDestroy unregisters it.
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        registerReceiver(
            networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Both fields start empty, so done starts disabled and the end icons start hidden.
        binding.doneBtn.isEnabled = false
        binding.passwordLayout.isEndIconVisible = false
        binding.passwordEt.requestFocus()
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Done follows whichever field was edited last: text here with an empty confirm
                // field still enables it.
                binding.doneBtn.isEnabled = (binding.passwordEt.text.toString().isNotEmpty())
                binding.passwordLayout.isEndIconVisible = (binding.passwordEt.text.toString().isNotEmpty())
                binding.errorTv.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.confirmPasswordLayout.isEndIconVisible = false
        binding.confirmPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only this watcher changes the background drawable, so the button's look matches
                // isEnabled after edits to the confirm field.
                binding.doneBtn.isEnabled = binding.confirmPasswordEt.text.toString().isNotEmpty()
                if (binding.doneBtn.isEnabled) {
                    binding.doneBtn.background =
                        ContextCompat.getDrawable(this@CreatePasswordActivity, R.drawable.bg_button_enabled)
                } else {
                    binding.doneBtn.background =
                        ContextCompat.getDrawable(this@CreatePasswordActivity, R.drawable.disabled_button_bg)
                }
                binding.confirmPasswordLayout.isEndIconVisible =
                    (binding.confirmPasswordEt.text.toString().isNotEmpty())
                binding.errorTv.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.doneBtn.setOnClickListener {
            // The comparison runs only on click; when the texts are equal, nothing visible happens
            // here.
            if (binding.passwordEt.text.toString() != binding.confirmPasswordEt.text.toString()) {
                binding.errorTv.visibility = View.VISIBLE
                binding.errorTv.text = getString(R.string.confirm_password_error)
            }
        }

        binding.passwordEt.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (binding.doneBtn.isEnabled) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    binding.confirmPasswordEt.requestFocus()
                    return@OnEditorActionListener true
                }
            }
            false
        })


        binding.confirmPasswordEt.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (binding.doneBtn.isEnabled) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
                    // performClick runs the same mismatch check as a tap on the button.
                    binding.doneBtn.performClick()
                    return@OnEditorActionListener true
                }
            }
            false
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerReceiver in onCreate; without it, the receiver would outlive the
        // activity.
        unregisterReceiver(networkChangeReceiver)
    }
}
