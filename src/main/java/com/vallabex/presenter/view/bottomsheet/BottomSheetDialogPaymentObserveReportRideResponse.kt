/*
 * Handles each DataState of the ride report request. The spinner follows LOADING, success opens
 * the report-submitted popup with 2, and FAILURE or EXCEPTION shows a long toast.
 */
package com.vallabex.presenter.view.bottomsheet

import android.widget.Toast
import com.vallabex.domain.common.DataState

internal class BottomSheetDialogPaymentObserveReportRideResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {
    override fun invoke(dataState: DataState<*>?) {
        when (dataState) {
            is DataState.LOADING -> {
                dialogPayment.setLoadingState(true)
            }
            
            is DataState.SUCCESS -> {
                dialogPayment.setLoadingState(false)
                dialogPayment.showReportSubmittedPopUp(2)
            }
            
            is DataState.FAILURE -> {
                dialogPayment.setLoadingState(false)
                // requireContext throws IllegalStateException if the dialog is no longer attached
                // when the failure arrives.
                Toast.makeText(dialogPayment.requireContext(), "Failed .Please try again", Toast.LENGTH_LONG).show()
            }
            
            is DataState.EXCEPTION -> {
                dialogPayment.setLoadingState(false)
                Toast.makeText(dialogPayment.requireContext(), "Failed .Please try again", Toast.LENGTH_LONG).show()
            }
            
            else -> {}
        }
    }
}
