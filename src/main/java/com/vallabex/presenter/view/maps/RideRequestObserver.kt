/*
 * Handles the states of a ride request from the map screen, in the same shape as the parcel
 * observer but with more flags. Success is ignored entirely when the response carries
 * SERVER_TIMEOUT; otherwise an error text is handled before the flag, and flags 226, 400 and 413
 * are checked before the ApiResponseFlags values. Failure and exception only clear the
 * cancel-session value and, unlike the parcel observer, leave any progress dialog and alerts
 * alone.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import java.util.Locale
import timber.log.Timber

class RideRequestObserver(private val activity: MapScreenActivity): Function1<DataState<Any>, Unit> {
    override fun invoke(it: DataState<Any>) {
        when(it){
            is DataState.LOADING -> {
                // Clears the accepted-notification key and, when driver info exists, its duration,
                // so an earlier request's values are gone before the new result arrives.
                try {
                    val prefs = activity.homeViewModel.prefs
                    prefs.putString("NOTIFICATION_KEY_ACCEPTED", "")
                    if (Data.assignedDriverInfo != null) {
                        Data.assignedDriverInfo?.durationToReach = ""
                        val prefs1 = activity.homeViewModel.prefs
                        prefs1.putString("c_driver_duration", "")
                    }
                } catch (e: Exception) {
                    Utils.logError(e)
                }
                Timber.d("rideRequestObserver -> LOADING")
                val prefs = activity.homeViewModel.prefs
                prefs.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
            }
            is DataState.SUCCESS -> {
                Timber.d("rideRequestObserver -> SUCCESS")
                val rrc = it.data as RequestRideClass
                // Any non-null SERVER_TIMEOUT skips the whole success handling, leaving stored
                // values as the loading step set them.
                if(rrc.SERVER_TIMEOUT == null){
                    try {
                        if (rrc.error != null) {
                            // Expired-session text, in any letter case, logs out; other errors are
                            // acted on only in P_ASSIGNING.
                            if ("your session has been expired."
                                    .equals(
                                        rrc.error?.lowercase(
                                            Locale.getDefault()
                                        ), ignoreCase = true
                                    )
                            ) {
                                activity.logoutAndResetUrls()
                            } else if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                                activity.showAlertPopupWithAction(
                                    "", rrc.error
                                ) { activity.finish() }
                                (activity.application as CustomerApp).screenMode =
                                    PassengerScreenMode.P_INITIAL
                                // The app-wide screen mode is reset to P_INITIAL, while the
                                // activity reapplies its own passengerScreenMode value.
                                activity.applyPassengerScreenMode(activity.passengerScreenMode)
                            }
                        } else {
                            val flag = rrc.flag

                            // Flag 226 opens the special-service web page of the first listed
                            // service, passing an empty URL when the list or its URL is missing,
                            // and closes this screen.
                            if (flag != null && flag == 226) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        SpecialServiceWebView::class.java
                                    ).putExtra(
                                        "special_url",
                                        rrc.specialServices?.get(0)?.url ?: ""
                                    )
                                )
                                activity.finish()
                            } else if (flag != null && flag == 400) {
                                activity.showAlertPopupWithAction(
                                    "", rrc.log
                                ) { activity.finish() }
                            } else if (flag != null && flag == 413) {
                                // Flag 413 shows the schedule-clash sheet without closing the
                                // screen.
                                activity.showScheduleClashSheet()
                            } else if (ApiResponseFlags.ASSIGNING_DRIVERS.value == flag) {
                                // Stores the session id in Data and under the cancel-session key,
                                // which loading, failure and exception clear again.
                                Data.cSessionId = rrc.session_id.toString()
                                activity.homeViewModel.prefs.putString(
                                    "SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", rrc.session_id.toString()
                                )
                            } else if (ApiResponseFlags.RIDE_ACCEPTED.value == flag) {
                                // Accepted and started rides go to different activity callbacks,
                                // and only while in P_ASSIGNING.
                                if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                                    activity.onRideAccepted(rrc)
                                }
                            } else if (ApiResponseFlags.RIDE_STARTED.value == flag) {
                                if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                                    activity.onRideAssigned(rrc)
                                }
                            } else {
                                // Any other flag, null included, falls back to
                                // loginWithAccessToken.
                                activity.loginWithAccessToken()
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions here are printed only, not sent to Utils.logError as in the
                        // loading step.
                        e.printStackTrace()
                    }

                }
            }
            is DataState.FAILURE -> {
                Timber.d("rideRequestObserver -> FAILURE")
                val prefs = activity.homeViewModel.prefs
                prefs.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
            }
            is DataState.EXCEPTION -> {
                Timber.d("rideRequestObserver -> EXCEPTION")
                val prefs = activity.homeViewModel.prefs
                prefs.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
            }
        }
    }
}
