/*
 * Handles clicks in BkashAddWebView, choosing the action by the caseIndex given at construction.
 * Index 0 may reload payment methods, 1 and 2 open payment info, and any other index finishes the
 * screen.
 */
package com.vallabex.presenter.view.payments

import android.view.View
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils

class BkashAddWebViewClickListener(
    private val webView: BkashAddWebView,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // Payment methods are listed with the stored access token only when the intent
                // carries shouldSetDefaultPayment set to true and the network is up. Every other
                // path opens payment info instead.
                if (webView.intent != null && webView.intent.hasExtra("shouldSetDefaultPayment") && webView.intent.extras!!
                        .getBoolean("shouldSetDefaultPayment")
                ) {
                    if (AppStatus.isNetworkConnected(webView)) {
                        webView.viewModel.listPaymentMethods(Utils.getAccessToken(webView))
                    } else {
                        BkashAddWebView.openPaymentInfo(webView)
                    }
                } else {
                    BkashAddWebView.openPaymentInfo(webView)
                }
            }
            1, 2 -> {
                BkashAddWebView.openPaymentInfo(webView)
            }
            else -> {
                webView.finish()
            }
        }
    }
}
