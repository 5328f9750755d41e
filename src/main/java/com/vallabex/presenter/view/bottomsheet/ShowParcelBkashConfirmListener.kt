/*
 * Hands off to ParcelPaymentCompletionApi with the bKash code, so both confirm paths build the
 * same body.
 */
package com.vallabex.presenter.view.bottomsheet

/**
 * Listener for the sheet that confirms a parcel paid with bKash: Confirm charges the linked bKash
 * account through the parcel payment, Cancel only closes the sheet.
 */
class ShowParcelBkashConfirmListener(private val sheet: BottomSheetDialogPayment) : BottomSheetActionListener {

    override fun onActionJ() {
        // A new delegate is made on each click; it keeps no state between clicks.
        ParcelPaymentCompletionApi(sheet, PaymentMethod.BKASH.code).onActionJ()
    }
}
