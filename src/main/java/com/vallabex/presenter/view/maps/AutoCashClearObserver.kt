/*
 * Reacts to each state of the automatic cash-clear check by driving the map activity's progress
 * dialog, payment sheet and alerts. Success resets the activity's online-payment failure count,
 * then may reopen the payment sheet or log out depending on the response flag. Failure and
 * exception show a connection alert whose button action is chosen by the MapClickListener code.
 * Every terminal state ends by logging through logAutoCashClear, with null when no response
 * arrived.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.data.networkPojo.auto_cash_clear.AutoCacheClearResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

internal class AutoCashClearObserver(private val activity: MapScreenActivity) : (DataState<*>) -> Unit {
    override fun invoke(dataState: DataState<*>) {
        when (dataState) {
            is DataState.LOADING -> activity.showProgressDialog(activity.getString(R.string.we_are_checking_last_payment_status))
            is DataState.SUCCESS<*> -> {
                activity.dismissProgressDialog()
                activity.onlinePaymentFailedCount = 0
                val response = dataState.data as AutoCacheClearResponse?

                response?.flag?.let {
                    if (response.flag == 143) {
                        val dataCacheClear = response.dataCacheClear
                        if (!dataCacheClear.isNullOrEmpty()) {
                            // Only the first entry is read, and if its is_payment_successful is
                            // null no sheet opens.
                            dataCacheClear[0].is_payment_successful?.let { paymentSuccessful ->
                                Data.isPaymentSuccessful = paymentSuccessful.toInt()
                                // A full_amount of 250 opens the sheet with 250.0, and a missing
                                // amount opens it with 0.0.
                                dataCacheClear[0].full_amount?.let { fullAmount ->
                                    activity.showPaymentSheet(true, true, fullAmount.toDouble())
                                } ?: activity.showPaymentSheet(true, true, 0.0)
                            }
                        }
                    } else if (response.flag == 101) {
                        activity.logoutAndResetUrls()
                    }

                }
                MapScreenActivity.logAutoCashClear(activity, dataState.data as AutoCacheClearResponse?)
            }

            is DataState.FAILURE -> {
                activity.dismissProgressDialog()
                activity.showAlertPopupWithAction(
                    "",
                    "Connection lost. Please try again later.",
                    MapClickListener(activity, 13)
                )
                MapScreenActivity.logAutoCashClear(activity, null)
            }

            is DataState.EXCEPTION -> {
                activity.dismissProgressDialog()
                activity.showAlertPopupWithAction(
                    "",
                    "Connection lost. Please try again later.",
                    MapClickListener(activity, 14)
                )
                Utils.logError(dataState.exception)
                MapScreenActivity.logAutoCashClear(activity, null)
            }

            else -> {}
        }
    }
}
