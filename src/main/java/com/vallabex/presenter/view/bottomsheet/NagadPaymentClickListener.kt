/*
 * Turns a click into a tokenized payment request on its sheet; mode 0 and every other mode make
 * the same call, so the result never depends on mode.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

class NagadPaymentClickListener(private val bottomSheet: BottomSheetDialogNagadPayment, private val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                bottomSheet.requestTokenizedPayment()
            }
            else -> {
                bottomSheet.requestTokenizedPayment()
            }
        }
    }
}
