/*
 * Validates the typed address locally with the platform email pattern and sends it through
 * ProfileViewModel; the emailEdit LiveData then drives a progress dialog and popups. A reply whose
 * flag is not ACTION_COMPLETE counts as refused even though the request itself succeeded, and the
 * screen stays open. Only an accepted change closes the screen, and only after the user dismisses
 * its popup.
 */
package com.vallabex.presenter.view.drawer_menu.profile

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityChangeEmailBinding
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.auth.MultiEditorActionListener
import com.vallabex.presenter.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Changes the user's email. The server sends a confirmation mail; the push that it was confirmed
 * marks the email verified.
 */
@AndroidEntryPoint
class ChangeEmailActivity : Hilt_ChangeEmailActivity() {
    lateinit var binding: ActivityChangeEmailBinding
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // The keyboard action on the field is handled by MultiEditorActionListener.
        binding.emailET.setOnEditorActionListener(MultiEditorActionListener(this, 5))
        // verifyEmailAndRegister takes a nullable View so it can be passed here as a click
        // listener reference.
        binding.saveBtn.setOnClickListener(::verifyEmailAndRegister)
        profileViewModel.emailEdit.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // A refused reply shows the server's error text and leaves the field so the
                    // user can retry.
                    if (state.data.flag != ApiResponseFlags.ACTION_COMPLETE.value) showAlertPopup("", state.data.error)
                    else showAlertPopupWithAction("", state.data.message ?: state.data.error) { finish() }
                }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }

    /** Sends a well-formed address; otherwise the field shows why not. */
    fun verifyEmailAndRegister(view: View?) {
        val email = binding.emailET.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailET.error = getString(R.string.please_email)
            return
        }
        // The trimmed address is sent, so leading and trailing spaces never reach the server.
        profileViewModel.customerEmailEdit(Utils.getAccessToken(this), email)
    }
}
