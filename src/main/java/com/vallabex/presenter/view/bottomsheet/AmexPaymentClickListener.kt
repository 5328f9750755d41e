/*
 * Click handler that asks the given BottomSheetDialogAmexPayment for a tokenized payment; both
 * screenMode branches make that same call.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

class AmexPaymentClickListener(private val amexPayment: BottomSheetDialogAmexPayment, private val screenMode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (screenMode) {
            0 -> {
                amexPayment.requestTokenizedPayment()
            }

            else -> {
                amexPayment.requestTokenizedPayment()
            }
        }
    }
}
