/*
 * Handles clicks in BkashPaymentWebview by caseIndex. Only index 1 starts the tokenized payment;
 * indexes 0 and 2 and any other value finish the screen.
 */
package com.vallabex.presenter.view.payments

import android.view.View

class BkashPaymentWebViewClickListener(
    private val webView: BkashPaymentWebview,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                webView.finish()
            }
            1 -> {
                webView.startTokenizedPayment()
            }
            2 -> {
                webView.finish()
            }
            else -> {
                webView.finish()
            }
        }
    }
}
