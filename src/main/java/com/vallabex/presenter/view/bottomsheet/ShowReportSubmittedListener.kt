/*
 * Turns the submitted sheet's J action into closing the payment sheet and reporting onClose.
 */
package com.vallabex.presenter.view.bottomsheet

/**
 * Listener for the report submitted sheet. Its button closes the review or report sheet behind it.
 */
class ShowReportSubmittedListener(private val sheet: BottomSheetDialogPayment) : BottomSheetActionListener {

    override fun onActionJ() {
        sheet.dismiss()
        // Skipped when no action listener is set.
        sheet.actionListener?.onClose()
    }
}
