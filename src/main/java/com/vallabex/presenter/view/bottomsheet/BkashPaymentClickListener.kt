/*
 * Turns a click into a tokenized payment request on its sheet; both mode branches make the same
 * call, so mode never changes the outcome.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

class BkashPaymentClickListener(private val bottomSheet: BottomSheetDialogBkashPayment, private val mode: Int) : View.OnClickListener{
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
