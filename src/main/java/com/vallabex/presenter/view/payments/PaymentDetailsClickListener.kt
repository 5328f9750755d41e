/*
 * Opens the delete confirmation bottom sheet on PaymentDetailsActivity for every click. The
 * caseIndex switch has identical branches, so the index changes nothing.
 */
package com.vallabex.presenter.view.payments

import android.view.View

class PaymentDetailsClickListener(
    private val activity: PaymentDetailsActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                activity.showBottomSheetDialogDeleteConfirmation()
            }
            else -> {
                activity.showBottomSheetDialogDeleteConfirmation()
            }
        }
    }
}
