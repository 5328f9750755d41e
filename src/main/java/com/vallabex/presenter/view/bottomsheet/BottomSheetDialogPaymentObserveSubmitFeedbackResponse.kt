/*
 * Handles each DataState of the feedback submission while the sheet is a review sheet. Success
 * opens the report-submitted popup with the chosen rating and sets
 * Constants.isNotificationsEnabled to false; failures show a retry error.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.databinding.BottomsheetLayoutTypeReviewBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants

internal class BottomSheetDialogPaymentObserveSubmitFeedbackResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {

    override fun invoke(dataState: DataState<*>?) {
        if (dialogPayment.sheetType !is BottomSheetType.TYPE_REVIEW) return

        val listener = dialogPayment.actionListener

        when (dataState) {
            is DataState.LOADING -> {
                dialogPayment.setLoadingState(true)
            }

            is DataState.SUCCESS -> {
                dialogPayment.setLoadingState(false)
                val binding = dialogPayment.binding as BottomsheetLayoutTypeReviewBinding
                // toInt truncates the star rating, so 4.5 stars passes 4. The ride report observer
                // passes a fixed 2 instead.
                dialogPayment.showReportSubmittedPopUp(binding.ratingBar.rating.toInt())
                Constants.isNotificationsEnabled = false
            }

            is DataState.FAILURE -> {
                dialogPayment.setLoadingState(false)
                // FAILURE and EXCEPTION leave isNotificationsEnabled untouched.
                listener?.showError("Failed, Please try again")
            }

            is DataState.EXCEPTION -> {
                dialogPayment.setLoadingState(false)
                listener?.showError("Failed, Please try again")
            }

            else -> {}
        }
    }
}
