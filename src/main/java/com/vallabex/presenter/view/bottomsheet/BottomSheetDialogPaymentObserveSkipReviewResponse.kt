/*
 * Handles each DataState of the skip-review request and routes a SkipRatingByCustomerClass reply
 * by its flag, compared with ApiResponseFlags values. A completed action stores the promo state in
 * the user data and closes the sheet. The message flags show their text, and an invalid token goes
 * to onPayNow. Every SUCCESS also sets Constants.isNotificationsEnabled to false.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.data.networkPojo.retrofit_2_models.SkipRatingByCustomerClass
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data

internal class BottomSheetDialogPaymentObserveSkipReviewResponse(
    private val dialogPayment: BottomSheetDialogPayment
) : Function1<DataState<*>?, Unit> {

    override fun invoke(dataState: DataState<*>?) {
        when (dataState) {
            is DataState.LOADING -> {
                dialogPayment.setLoadingState(true)
            }

            is DataState.SUCCESS -> {
                dialogPayment.setLoadingState(false)
                val skipRatingByCustomerClass = dataState.data as SkipRatingByCustomerClass?
                val listener = dialogPayment.actionListener

                try {
                    // A null payload makes the !! throw into the catch, which shows the
                    // connection-lost text.
                    val flag = skipRatingByCustomerClass!!.flag
                    val message = skipRatingByCustomerClass.message
                    val error = skipRatingByCustomerClass.error

                    when (flag) {
                        ApiResponseFlags.ACTION_COMPLETE.value -> {
                            // havingPromo is copied only when both it and Data.userData are
                            // non-null; the sheet closes either way.
                            if (skipRatingByCustomerClass.havingPromo != null) {
                                val userData = Data.userData
                                if (userData != null) {
                                    userData.isPromoApplied = skipRatingByCustomerClass.havingPromo
                                }
                            }
                            listener?.onClose()
                        }
                        
                        ApiResponseFlags.SHOW_MESSAGE.value -> {
                            listener?.showError(message ?: "Error fetching data")
                        }
                        
                        ApiResponseFlags.INVALID_ACCESS_TOKEN.value -> {
                            listener?.onPayNow()
                        }
                        
                        ApiResponseFlags.SHOW_ERROR_MESSAGE.value -> {
                            listener?.showError(error ?: "Error fetching data")
                        }
                        
                        else -> {
                            // Flags matching none of the four values get the generic connection
                            // text.
                            listener?.showError("Connection lost. Please try again later.")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.showError("Connection lost. Please try again later.")
                }

                // Set on every SUCCESS, even when the flag carried an error or parsing threw.
                Constants.isNotificationsEnabled = false
            }

            is DataState.FAILURE -> {
                // FAILURE and EXCEPTION only stop the spinner; no message reaches the user.
                dialogPayment.setLoadingState(false)
            }

            is DataState.EXCEPTION -> {
                dialogPayment.setLoadingState(false)
            }

            else -> {}
        }
    }
}
