/*
 * Handles each DataState of the online payment info request while the sheet is a payment sheet,
 * driving the dialog's spinner and its actionListener. A SUCCESS carrying an EblTokenModel is
 * routed by its flag. 101 goes to onPayNow. 102 with a non-blank message is shown as an error. Any
 * other flag stores saved cards, selected card id and total cash fare, then either reports the
 * first data entry's payment result or shows the discounted total on labelText. With no flag, only
 * the label is updated. FAILURE and EXCEPTION report a retry text with the dialog's payment
 * method, or CustomerApp's when that is null.
 */
package com.vallabex.presenter.view.bottomsheet

import android.util.Log
import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import java.util.Locale

internal class BottomSheetDialogPaymentObserveOnlinePaymentInfoResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {
    override fun invoke(dataState: DataState<*>?) {
        // Replies that arrive while the sheet shows another type are ignored entirely, LOADING
        // included, so the spinner is left as it is.
        if (dialogPayment.sheetType !is BottomSheetType.TYPE_PAYMENT) return
        
        if (dataState is DataState.LOADING) {
            // LOADING returns here, before the listener and method are read and before
            // tokenReturnResult is cleared.
            dialogPayment.setLoadingState(true)
            return
        }
        
        val listener = dialogPayment.actionListener
        // Read once; every report below passes this method, or CustomerApp's paymentMethod when it
        // is null.
        val existingMethod = dialogPayment.paymentMethod
        
        when (dataState) {
            is DataState.SUCCESS -> {
                Log.d("OnlinePayment", "SUCCESS")
                // The LiveData also carries the card payment's reply, which its own observer takes.
                val data = dataState.data as? EblTokenModel ?: return
                val flag = data.flag
                val vm = dialogPayment.viewModel
                
                if (flag != null) {
                    // Flag 101 goes straight to onPayNow without stopping the spinner or storing
                    // any of the reply's data.
                    if (flag == 101) {
                        listener?.onPayNow()
                    } else {
                        val errorMsg = data.message
                        if (flag == 102 && errorMsg != null && errorMsg.isNotBlank()) {
                            // flag 102 with a message: show the message instead of continuing
                            dialogPayment.setLoadingState(false)
                            listener?.showError(errorMsg)
                        } else {
                            // Any flag other than 101 reaches this branch, unless it is 102 with a
                            // non-blank message; 102 with a null or blank message lands here too.
                            // Cards, selected id and total cash fare are stored before the result
                            // is checked.
                            data.card?.let { dialogPayment.savedCards = it }
                            data.identification?.let { dialogPayment.selectedCardId = it }
                            
                            data.totalCashFare?.let { cashFare ->
                                Data.totalCashFare = cashFare.toDouble()
                            }
                            
                            val paymentData = data.data
                            if (!paymentData.isNullOrEmpty()) {
                                // Only the first entry decides. With 1 or 0 the result is reported
                                // and the method returns, which skips the clear of
                                // tokenReturnResult at the end. Any other value, or a null or
                                // empty list, falls through to the label.
                                if (paymentData[0].isPaymentSuccessful == 1) {
                                    Data.isPaymentSuccessful = 1
                                    dialogPayment.setLoadingState(false)
                                    listener?.onPaymentResult(
                                        true,
                                        "Payment Successful",
                                        existingMethod ?: (dialogPayment.activity?.application as CustomerApp).paymentMethod
                                    )
                                    return
                                }
                                if (paymentData[0].isPaymentSuccessful == 0) {
                                    dialogPayment.setLoadingState(false)
                                    listener?.onPaymentMethodSelected(
                                        "Failed. Please try again",
                                        existingMethod ?: (dialogPayment.activity?.application as CustomerApp).paymentMethod
                                    )
                                    return
                                }
                            }
                            
                            // The label is made visible even when afterDiscountAmount is null, and
                            // then keeps whatever text it had.
                            dialogPayment.setLoadingState(false)
                            (dialogPayment.binding as BottomsheetLayoutTypeFourBinding).labelText.apply {
                                visibility = View.VISIBLE
                                data.afterDiscountAmount?.let { afterDiscount ->
                                    Data.online_discounted_fare = afterDiscount
                                    // Locale.US keeps a dot as the decimal separator on every
                                    // device, so a remaining amount of 245.5 is appended as 245.50
                                    // after the your_total_bill_is_now text.
                                    val remainingAmount = PaymentReviewViewModel.finalPayableAmount()
                                    text = dialogPayment.resources.getString(R.string.your_total_bill_is_now) +
                                        String.format(Locale.US, "%.2f", remainingAmount)
                                }
                            }
                        }
                    }
                } else {
                    // A reply without a flag skips the listener and only updates the label, as the
                    // fall-through branch above does.
                    dialogPayment.setLoadingState(false)
                    (dialogPayment.binding as BottomsheetLayoutTypeFourBinding).labelText.apply {
                        visibility = View.VISIBLE
                        data.afterDiscountAmount?.let { afterDiscount ->
                            Data.online_discounted_fare = afterDiscount
                            val rem = PaymentReviewViewModel.finalPayableAmount()
                            text = dialogPayment.resources.getString(R.string.your_total_bill_is_now) +
                                String.format(Locale.US, "%.2f", rem)
                        }
                    }
                }
                
                // Resetting to null means a later delivery of the current value reaches the else
                // branch instead of handling this reply again.
                vm.tokenReturnResult.setValue(null)
            }
            
            is DataState.FAILURE -> {
                // FAILURE and EXCEPTION both report the same retry text through
                // onPaymentMethodSelected rather than showError.
                dialogPayment.setLoadingState(false)
                listener?.onPaymentMethodSelected(
                    "Failed. Please try again",
                    existingMethod ?: (dialogPayment.activity?.application as CustomerApp).paymentMethod
                )
            }
            
            is DataState.EXCEPTION -> {
                val exception = dataState.exception
                exception.printStackTrace()
                Log.d("OnlinePayment", "${exception.localizedMessage}")
                dialogPayment.setLoadingState(false)
                listener?.onPaymentMethodSelected(
                    "Failed. Please try again",
                    existingMethod ?: (dialogPayment.activity?.application as CustomerApp).paymentMethod
                )
            }
            
            else -> {}
        }
    }
}
