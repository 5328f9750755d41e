/*
 * Handles each DataState of the parcel payment request and turns a PaymentCompletionV2 into
 * listener calls and updates to shared Data. A SUCCESS with an error string either hands over to
 * onPayNow for the session-expired text or forwards the error with the dialog's payment method.
 * Without an error, it adjusts the static wallet amount and tracks the charge on success. It then
 * resets several Data fields and reports the result according to serviceType. Any exception in
 * that work is reported as a failed payment, and parcelPaymentResult is cleared afterwards.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.PaymentCompletionV2
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import java.util.Locale

internal class BottomSheetDialogPaymentObserveParcelPaymentResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {
    override fun invoke(dataState: DataState<*>?) {
        val listener = dialogPayment.actionListener
        
        // This observer has no sheet-type check, unlike the pay-fare and online-info observers, so
        // it reacts whatever type the sheet shows.
        when (dataState) {
            is DataState.LOADING -> {
                dialogPayment.setLoadingState(true)
            }
            is DataState.SUCCESS -> {
                dialogPayment.setLoadingState(false)
                // A null payload takes the no-error path: paid is false, isPaymentSuccessful
                // becomes 0, and only the serviceType 4 bKash popup can still appear.
                val paymentCompletion = dataState.data as PaymentCompletionV2?
                
                try {
                    val errorMsg = paymentCompletion?.error
                    val method = dialogPayment.paymentMethod
                    if (errorMsg != null) {
                        val sessionExpired = "your session has been expired."
                        
                        // Any casing of the session-expired text leads to onPayNow. Other errors
                        // are forwarded only when the dialog has a payment method.
                        if (sessionExpired.equals(errorMsg.lowercase(Locale.getDefault()), ignoreCase = true)) {
                            dialogPayment.setLoadingState(false)
                            listener?.onPayNow()
                        } else {
                            dialogPayment.setLoadingState(false)
                            method?.let { selected ->
                                listener?.onPaymentMethodSelected(errorMsg, selected)
                            }
                        }
                    } else {
                        // A tipAmount of "1" deducts totalFare minus discount from the static
                        // wallet amount once the payment succeeded. For example,
                        // 500 - (200 - 20) = 320.
                        val paid = paymentCompletion?.data?.firstOrNull()?.isPaymentSuccessful == 1
                        if (dialogPayment.tipAmount.equals("1", ignoreCase = true) && paid) {
                            WalletActivity.walletAmount = WalletActivity.walletAmount - 
                                (Data.totalFare - Data.discount)
                        }
                        // Tracking runs only for a successful payment, while the Data reset below
                        // runs on both outcomes.
                        if (paid) dialogPayment.trackChargedPayment()
                        
                        Data.defaulterFlag = "1"
                        Data.cSessionId = ""
                        Data.isPaymentSuccessful = paymentCompletion?.data?.get(0)?.isPaymentSuccessful ?: 0
                        
                        if (Data.isPaymentSuccessful == 1) {
                            // Service type 4 also switches the app's screenMode to P_IN_RIDE and
                            // reports with false. Other types report with true, and both pass CASH
                            // as the method.
                            if (Data.serviceType == 4) {
                                val customerApp = dialogPayment.activity?.application as CustomerApp
                                customerApp.screenMode = PassengerScreenMode.P_IN_RIDE
                                
                                listener?.onPaymentResult(
                                    false,
                                    "Payment Successful",
                                    PaymentMethod.CASH
                                )
                            } else {
                                listener?.onPaymentResult(
                                    true,
                                    "Payment Successful",
                                    PaymentMethod.CASH
                                )
                            }
                        } else {
                            // A failure with serviceType 4 and bKash shows the failed popup even
                            // when the message is null. Otherwise an error appears only when a
                            // message exists.
                            if (Data.serviceType == 4 && method == PaymentMethod.BKASH) {
                                dialogPayment.showPaymentFailedPopUp(paymentCompletion?.message)
                            } else {
                                paymentCompletion?.message?.let { msg ->
                                    listener?.showError(msg)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from the parsing and dispatch above ends here, including one
                    // thrown by a listener.
                    listener?.onPaymentMethodSelected("Payment Failed", PaymentMethod.CASH)
                }
                
                // Runs after the try/catch, so the result is cleared whichever branch ran.
                // postValue applies the null asynchronously on the main thread.
                dialogPayment.viewModel.parcelPaymentResult.postValue(null)
            }
            is DataState.FAILURE -> {
                dialogPayment.setLoadingState(false)
                // FAILURE and EXCEPTION only show the generic text and leave parcelPaymentResult
                // unchanged.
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
