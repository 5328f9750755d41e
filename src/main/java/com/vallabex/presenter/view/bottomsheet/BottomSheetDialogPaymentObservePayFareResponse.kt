/*
 * Handles each DataState of the pay-fare request for a payment sheet, turning a PaymentCompletion
 * into listener calls and shared Data updates. On SUCCESS an error string leads either to onPayNow
 * for the session-expired text or to onPaymentMethodSelected. Otherwise the flow mirrors the
 * parcel observer, reading the success flag from the top level of the reply. The wallet is
 * deducted and tracking runs on success, Data is reset, and the result is reported by serviceType.
 * Every SUCCESS ends by clearing nagadTokenizedResult.
 */
package com.vallabex.presenter.view.bottomsheet

import android.util.Log
import com.vallabex.data.networkPojo.PaymentCompletion
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import java.util.Locale

internal class BottomSheetDialogPaymentObservePayFareResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {
    override fun invoke(dataState: DataState<*>?) {
        // Ignored unless the sheet is TYPE_PAYMENT, LOADING included.
        if (dialogPayment.sheetType !is BottomSheetType.TYPE_PAYMENT) return
        
        when (dataState) {
            is DataState.LOADING -> {
                Log.d("payFareResponse", "Loading")
                dialogPayment.setLoadingState(true)
            }
            
            is DataState.SUCCESS -> {
                Log.d("payFareResponse", "SUCCESS")
                dialogPayment.setLoadingState(false)
                val paymentCompletion = dataState.data as PaymentCompletion?
                val listener = dialogPayment.actionListener
                
                try {
                    // A null payload makes the !! throw, and the catch reports Payment Failed with
                    // CASH.
                    if (paymentCompletion!!.error != null) {
                        val errorMsg = paymentCompletion.error
                        val sessionExpired = "your session has been expired."
                        
                        // Any casing of the session-expired text calls onPayNow. Other errors go
                        // to onPaymentMethodSelected only when the dialog has a method.
                        if (sessionExpired.equals(errorMsg?.lowercase(Locale.getDefault()), ignoreCase = true)) {
                            dialogPayment.setLoadingState(false)
                            listener?.onPayNow()
                        } else {
                            dialogPayment.setLoadingState(false)
                            dialogPayment.paymentMethod?.let { method ->
                                listener?.onPaymentMethodSelected(errorMsg ?: "Error fetching data", method)
                            }
                        }
                    } else {
                        // Same wallet deduction as the parcel flow: totalFare minus discount,
                        // applied only when tipAmount is "1" and the payment succeeded.
                        val paid = paymentCompletion.isPaymentSuccessful == 1
                        if (dialogPayment.tipAmount.equals("1", ignoreCase = true) && paid) {
                            WalletActivity.walletAmount = WalletActivity.walletAmount - 
                                (Data.totalFare - Data.discount)
                        }
                        if (paid) dialogPayment.trackChargedPayment()
                        
                        Data.defaulterFlag = "1"
                        Data.cSessionId = ""
                        // A null success flag is stored as 0, which routes to the failure branch
                        // below.
                        Data.isPaymentSuccessful = paymentCompletion.isPaymentSuccessful ?: 0
                        
                        if (Data.isPaymentSuccessful == 1) {
                            // Service type 4 reports with false and other types with true. Unlike
                            // the parcel observer, no screen mode is changed here.
                            if (Data.serviceType == 4) {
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
                            // The failure text comes from the log field, not message, and nothing
                            // is shown when it is null.
                            paymentCompletion.log?.let { msg ->
                                listener?.showError(msg)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onPaymentMethodSelected("Payment Failed", PaymentMethod.CASH)
                }
                
                // The reset targets nagadTokenizedResult and runs after the try/catch, so it
                // happens on every SUCCESS.
                dialogPayment.viewModel.nagadTokenizedResult.postValue(null)
            }
            
            is DataState.FAILURE -> {
                Log.d("payFareResponse", "FAILURE")
                dialogPayment.setLoadingState(false)
                // FAILURE and EXCEPTION report Payment Not Successful with CASH and leave the
                // result uncleared.
                dialogPayment.actionListener?.onPaymentMethodSelected(
                    "Payment Not Successful",
                    PaymentMethod.CASH
                )
            }
            
            is DataState.EXCEPTION -> {
                Log.d("payFareResponse", "EXCEPTION")
                dialogPayment.setLoadingState(false)
                dialogPayment.actionListener?.onPaymentMethodSelected(
                    "Payment Not Successful",
                    PaymentMethod.CASH
                )
            }
            
            else -> {}
        }
    }
}
