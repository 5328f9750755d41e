/*
 * Click handler for the OTP screen whose request code picks the action. Code 0 asks
 * OtpConfirmation to resend, and every other code re-enables the resend text and gives it the
 * active background.
 */
package com.vallabex.presenter.view.auth

import android.view.View
import com.vallabex.R

class OtpConfirmationClickListener(
    private val otpConfirmation: OtpConfirmation,
    private val requestCode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (requestCode) {
            0 -> {
                otpConfirmation.resend(v)
            }

            1 -> {
                // Codes 1, 2 and any other value run these same three steps, setting both enabled
                // and clickable so the resend text responds to taps again.
                otpConfirmation.binding.resendText.isEnabled = true
                otpConfirmation.binding.resendText.isClickable = true
                otpConfirmation.binding.resendText.setBackgroundResource(R.drawable.next)
            }

            2 -> {
                otpConfirmation.binding.resendText.isEnabled = true
                otpConfirmation.binding.resendText.isClickable = true
                otpConfirmation.binding.resendText.setBackgroundResource(R.drawable.next)
            }

            else -> {
                otpConfirmation.binding.resendText.isEnabled = true
                otpConfirmation.binding.resendText.isClickable = true
                otpConfirmation.binding.resendText.setBackgroundResource(R.drawable.next)
            }
        }
    }
}
