/*
 * Password-reset screen. A watcher on both fields enables Confirm, and the click checks that the
 * two entries match before sending the stored contact number with the password. The observer then
 * turns the reply into a login restart or an alert.
 */
package com.vallabex.presenter.view.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityResetPasswordBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.viewmodel.auth.PasswordChangeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The last step of a forgotten password: after the OTP was confirmed, the new password is typed
 * twice and sent; on success the returned token logs the user in through the splash screen.
 */
@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {
    lateinit var binding: ActivityResetPasswordBinding
    private val passwordViewModel: PasswordChangeViewModel by viewModels()
    /** True while both fields hold text, so Done on the keyboard may confirm once. */
    var isConfirmPending = false

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // One watcher serves both fields, so an edit to either one recomputes the state and hides
        // an earlier mismatch error.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isConfirmPending = binding.passwordEt.text.toString().isNotEmpty() &&
                    binding.confirmPasswordEt.text.toString().isNotEmpty()
                binding.confirmBtn.isEnabled = isConfirmPending
                binding.errorTv.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable) {}
        }
        binding.passwordEt.addTextChangedListener(watcher)
        binding.confirmPasswordEt.addTextChangedListener(watcher)
        binding.passwordEt.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.confirmPasswordEt.setOnEditorActionListener(EditorActionListener(this, 0))
        // Disabled at start because the watcher runs only after the first edit.
        binding.confirmBtn.isEnabled = false
        binding.confirmBtn.setOnClickListener {
            val password = binding.passwordEt.text.toString()
            // Compared exactly, without trimming, so "abc" and "abc " count as different and no
            // request is sent.
            if (password != binding.confirmPasswordEt.text.toString()) {
                binding.errorTv.text = getString(R.string.confirm_password_error)
                binding.errorTv.visibility = View.VISIBLE
                return@setOnClickListener
            }
            binding.progressBar.visibility = View.VISIBLE
            // The window ignores touches from here until the flag is cleared, so Confirm cannot
            // send twice.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // An unset contact number is sent as an empty string.
            passwordViewModel.resetPassword(passwordViewModel.prefs.getString("CONTACT_NUMBER", ""), password)
        }
        passwordViewModel.resetPasswordState.observe(this) { state ->
            if (state is DataState.LOADING) return@observe
            Utils.hideLoader(this, binding.progressBar)
            // A failure shows its own title and error, while an exception shows the generic server
            // message instead of its details.
            when (state) {
                is DataState.SUCCESS -> {
                    val response = state.data
                    // Only a non-empty token counts as a completed reset; a reply without one
                    // shows its message instead.
                    if (!response.access_token.isNullOrEmpty()) {
                        // Stored under the same key Constants.isLoggedIn reads, and before the
                        // restart, so the token is in place when the app starts again.
                        passwordViewModel.prefs.putString("access_token", response.access_token)
                        restartAppWithSplash()
                    } else {
                        showAlertPopup("", response.message)
                    }
                }
                is DataState.FAILURE -> showAlertPopup(state.tittle, state.error)
                is DataState.EXCEPTION -> showAlertPopup("", getString(R.string.server_error_message))
                else -> {}
            }
        }
    }
}
