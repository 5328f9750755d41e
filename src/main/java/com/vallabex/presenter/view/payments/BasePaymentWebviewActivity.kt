/*
 * Gives gateway page activities shared helpers: two dialogs built on the base popups and a finish
 * that reports success to the caller.
 */
package com.vallabex.presenter.view.payments

import android.view.View
import com.vallabex.presenter.view.activity.BaseActivity

/**
 * Base of the full-screen gateway pages: the dialogs they show over the page and the way they end.
 */
abstract class BasePaymentWebviewActivity : BaseActivity() {

    /** A message with one button that runs [onClick]. */
    fun showMessageDialog(title: String, message: String?, onClick: View.OnClickListener) {
        showAlertPopupWithAction(title, message, onClick)
    }

    /** The gateway's result; [failed] picks the failure look. */
    fun showPaymentDialog(title: String, message: String?, failed: Boolean, onClick: View.OnClickListener) {
        // A null message shows as empty, and failed is inverted because the base dialog takes a
        // success flag.
        showPaymentResultDialog(title, message.orEmpty(), !failed, onClick)
    }

    /** The payment went through: the caller gets RESULT_OK and the page closes. */
    fun finishPayment() {
        // The result is set before finish so the starting screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
