/*
 * Handles the states of a parcel request made from the map screen. Loading clears stored
 * notification, driver-duration and cancel-session values; success reads a RequestRideClass and
 * chooses a reaction from its error text first and its numeric flag second; failure and exception
 * clear the cancel-session value, dismiss the progress dialog and show a generic alert. A ride
 * that is accepted or started is passed to the activity only while the screen is in P_ASSIGNING.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import java.util.Locale
import timber.log.Timber

class RequestParcelObserver(private val activity: MapScreenActivity): Function1<DataState<Any>, Unit> {
    override fun invoke(it: DataState<Any>) {
        when(it){
            is DataState.LOADING-> {
                // Clears values left from an earlier request; the driver duration is cleared only
                // when driver info exists.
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
                val prefs2 = activity.homeViewModel.prefs
                // The cancel-session value stays empty until a success with ASSIGNING_DRIVERS
                // stores the new session id.
                prefs2.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
                Timber.d("requestParcelObserver -> LOADING")
            }
            is DataState.SUCCESS ->{
                Timber.d("requestParcelObserver -> SUCCESS")
                val rrc = it.data as RequestRideClass

                try {
                    val flag = rrc.flag
                    // A non-null error wins over the flag: the expired-session message, in any
                    // letter case, logs out, and other errors alert and close the screen only in
                    // P_ASSIGNING or P_INITIAL, being ignored in other modes.
                    if (rrc.error != null) {
                        if ("your session has been expired."
                                .equals(rrc.error?.lowercase(Locale.getDefault()), ignoreCase = true)
                        ) {
                            activity.logoutAndResetUrls()
                        } else if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING || activity.passengerScreenMode == PassengerScreenMode.P_INITIAL) {
                            activity.showAlertPopupWithAction(
                                "", rrc.error
                            ) { activity.finish() }
                        }
                    } else {
                        // Flag 400 shows the log text and closes the screen once the alert's
                        // action runs.
                        if (flag != null && flag == 400) {
                            activity.showAlertPopupWithAction(
                                "", rrc.log
                            ) { activity.finish() }
                        } else if (ApiResponseFlags.ASSIGNING_DRIVERS.value == flag) {
                            // The session id is kept both in Data and in prefs under the
                            // cancel-session key.
                            Data.cSessionId = rrc.session_id.toString()
                            activity.homeViewModel.prefs.putString(
                                "SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", rrc.session_id.toString()
                            )
                        } else if (ApiResponseFlags.RIDE_ACCEPTED.value == flag) {
                            // Accepted and started rides both go to onRideRequestConfirmed, and
                            // only while in P_ASSIGNING.
                            if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                                activity.onRideRequestConfirmed(rrc)
                            }
                        } else if (ApiResponseFlags.RIDE_STARTED.value == flag) {
                            if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                                activity.onRideRequestConfirmed(rrc)
                            }
                        } else {
                            // Any other flag, null included, falls back to loginWithAccessToken.
                            activity.loginWithAccessToken()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions anywhere in the success handling are only logged.
                    Utils.logError(e)
                }

            }
            is DataState.FAILURE->{
                Timber.d("requestParcelObserver -> FAILURE")
                val prefs = activity.homeViewModel.prefs
                prefs.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
                activity.dismissProgressDialog()
                activity.showAlertPopup("", "REQUEST FAILURE")
            }
            is DataState.EXCEPTION->{
                Timber.d("requestParcelObserver -> EXCEPTION")
                Timber.d("requestParcelObserver -> ${it.exception.localizedMessage}")
                val prefs = activity.homeViewModel.prefs
                prefs.putString("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "")
                it.exception.printStackTrace()
                activity.dismissProgressDialog()
                activity.showAlertPopup("", "REQUEST FAILURE")
            }
        }
    }
}
