/*
 * Turns a click into a payment request on its sheet; mode 0 and every other mode make the same
 * requestPayment call.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

class SslPaymentClickListener(private val bottomSheet: BottomSheetDialogSslPayment, private val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                bottomSheet.requestPayment()
            }
            else -> {
                bottomSheet.requestPayment()
            }
        }
    }
}
