/*
 * Turns the success sheet's J action into closing the payment sheet and notifying its listener.
 */
package com.vallabex.presenter.view.bottomsheet

/**
 * Listener for the payment successful sheet. Its button closes the payment sheet behind it and
 * reports the payment as finished.
 */
class PaymentSuccessListener(private val sheet: BottomSheetDialogPayment) : BottomSheetActionListener {

    override fun onActionJ() {
        sheet.dismiss()
        // Nothing is reported when the sheet has no action listener.
        sheet.actionListener?.onPaymentFinished()
    }
}
