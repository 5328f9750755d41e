/*
 * Compares the two typed passwords locally, then sends the new one together with the
 * PASSWORD_CHANGE_TOKEN extra through ProfileViewModel. The changePassword result drives a
 * progress dialog and popups. A refused flag shows the server's error and keeps the screen open;
 * an accepted one closes it once its popup is acknowledged.
 */
package com.vallabex.presenter.view.drawer_menu.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityChangePasswordBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Sets a new password, typed twice, after VerifyCurrentPassword accepted the current one. */
@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    lateinit var binding: ActivityChangePasswordBinding
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        binding.saveBtn.setOnClickListener {
            // The password is not trimmed, so spaces count and must match exactly; for example,
            // "abc " and "abc" differ.
            val password = binding.newPasswordET.text.toString()
            // Empty or mismatched input only shows errorTv; no request is sent.
            if (password.isEmpty() || password != binding.confirmPasswordET.text.toString()) {
                binding.errorTv.text = getString(R.string.confirm_password_error)
                binding.errorTv.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // The token comes from the intent that opened this screen; if the extra is missing,
            // getStringExtra passes null.
            profileViewModel.changeCurrentPassword(
                Utils.getAccessToken(this), password, intent.getStringExtra("PASSWORD_CHANGE_TOKEN")
            )
        }
        profileViewModel.changePassword.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // A SUCCESS state can still be a refusal; only the ACTION_COMPLETE flag counts
                    // as a changed password.
                    if (state.data.flag != ApiResponseFlags.ACTION_COMPLETE.value) showAlertPopup("", state.data.error)
                    else showAlertPopupWithAction("", state.data.message ?: state.data.error) { finish() }
                }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }
}
