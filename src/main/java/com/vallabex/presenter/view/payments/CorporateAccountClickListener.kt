/*
 * Serves two screens with one listener type. Index 0 validates the corporate account form on
 * AddCorporateActivity and submits it. Any other index casts the activity to BkashTermsActivity
 * and calls addBkashAcc. Each cast relies on caseIndex matching the activity actually passed in,
 * and a mismatch throws ClassCastException when the click happens.
 */
package com.vallabex.presenter.view.payments

import android.util.Patterns
import android.view.View
import com.vallabex.R
import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.activity.BaseActivity

class CorporateAccountClickListener(
    private val activity: BaseActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // Checks run in order, and each failure focuses its field, sets the error text and
                // returns, so at most one error shows per click.
                with(activity as AddCorporateActivity) {
                    if ("".equals(binding.emailInput.text.toString(), ignoreCase = true)) {
                        binding.emailInput.requestFocus()
                        val errTxt = getString(R.string.please_email)
                        binding.emailInput.error = errTxt
                        return
                    }
                    if ("".equals(binding.codeInput.text.toString(), ignoreCase = true)) {
                        binding.codeInput.requestFocus()
                        val errTxt = getString(R.string.please_code)
                        binding.codeInput.error = errTxt
                        return
                    }
                    // The email format is checked only after both fields are non-empty, so an
                    // empty email gets please_email rather than r_email.
                    if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString()).matches()) {
                        binding.emailInput.requestFocus()
                        val errTxt = getString(R.string.r_email)
                        binding.emailInput.error = errTxt
                        return
                    }
                    // Sends the access token, email and code as an AddCardBody. With no network,
                    // no request is made and an alert shows instead.
                    if (AppStatus.isNetworkConnected(applicationContext)) {
                        viewModel.addCorporateAccount(
                            AddCardBody(
                                Utils.getAccessToken(this),
                                binding.emailInput.text.toString(),
                                binding.codeInput.text.toString()
                            )
                        )
                    } else {
                        showAlertPopup("", getString(R.string.no_internet))
                    }
                }
            }
            else -> {
                (activity as BkashTermsActivity).addBkashAcc(v)
            }
        }
    }
}
