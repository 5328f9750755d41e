/*
 * Handles DataState emissions for cancelling a ride after a driver has accepted it. LOADING,
 * FAILURE and EXCEPTION are handled as for the cancel-request observer. On SUCCESS, handleSuccess
 * does one of four things: it logs out on an expired session, shows any other error text, returns
 * to the assigning screen on flag 501, or writes the cancellation's distance, fare and times into
 * Data and Prefs with the ride-end screen mode. In the last case it then sets the app mode to
 * P_INITIAL and goes back. The progress dialog is dismissed at the end of handleSuccess, or just
 * before the flag-501 early return.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.retrofit_2_models.CancelRideAfterAcceptClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import timber.log.Timber
import java.util.Locale
import kotlin.jvm.internal.Lambda

internal class CancelRideAfterAcceptObserver(private val activity: MapScreenActivity) :
    Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(o: Any) {
        val result = o as DataState<*>?
        if (result is DataState.LOADING) {
            Timber.d("cancelCustomerRequestAsyncObserver -> LOADING")
            activity.showProgressDialog(activity.getString(R.string.please_wait))
        } else if (result is DataState.SUCCESS) {
            Timber.d("cancelCustomerRequestAsyncObserver -> SUCCESS")

            val craac: CancelRideAfterAcceptClass =
                        result.data as CancelRideAfterAcceptClass
            handleSuccess(craac)
        } else if (result is DataState.FAILURE) {
            Timber.d("cancelCustomerRequestAsyncObserver -> FAILURE")
            activity.dismissProgressDialog()
            activity.requestNearbyDrivers()

        } else if (result is DataState.EXCEPTION) {
            Timber.d("cancelCustomerRequestAsyncObserver -> EXCEPTION")
            activity.dismissProgressDialog()
            activity.requestNearbyDrivers()
        }
    }

    private fun handleSuccess(craac: CancelRideAfterAcceptClass) {
        try {
                if (craac.error != null) {
                    if ("your session has been expired.".equals(
                            craac.error!!.lowercase(Locale.getDefault()),
                            ignoreCase = true
                        )
                    ) {
                        activity.logoutAndResetUrls()
                    } else activity.showAlertPopup("", craac.error ?: "")
                } else {
                    // Flag 501 returns early, so no fare or ride data is written. The dialog is
                    // dismissed here because the return skips the final dismiss.
                    if (craac.flag == 501) {
                        activity.applyPassengerScreenMode(PassengerScreenMode.P_ASSIGNING)
                        activity.dismissProgressDialog()
                        return
                    }
                    Data.totalDistance = craac.distanceTravelled ?: 0.0
                    // A missing fare or penalty counts as 0: fare 50.0 plus penaltyCharge 10.0
                    // gives totalFare 60.0, and that total is also copied into fareamt.
                    Data.totalFare =
                        (craac.fare ?: 0.0) + (craac.penaltyCharge ?: 0.0)
                    Data.fareamt = Data.totalFare
                    // waitTime is stored as its string form, which becomes "null" when the field
                    // is absent.
                    Data.waitTime = craac.waitTime.toString()
                    Data.discount = craac.discount ?: 0.0
                    Data.cancelRide = 10.0
                    try {
                        // Ride time includes wait time, with null counted as 0: rideTime 12.0 and
                        // waitTime 3.0 give "15.0". If this throws, "10" is stored instead.
                        Data.rideTime =
                            ((craac.rideTime ?: 0.0) + (craac.waitTime ?: 0.0)).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Data.rideTime = "10"
                    }
                    activity.getHomeViewModel().prefs
                    // The ride-end values are persisted under c_ keys together with screen mode
                    // P_RIDE_END, so they outlive the in-memory Data fields.
                    Prefs.putString("customer_screen_mode", "P_RIDE_END")
                    activity.getHomeViewModel().prefs
                    Prefs.putString("c_total_distance", "" + Data.totalDistance)
                    activity.getHomeViewModel().prefs
                    Prefs.putString("c_total_fare", "" + Data.totalFare)
                    activity.getHomeViewModel().prefs
                    Prefs.putString("c_wait_time", Data.waitTime)
                    activity.getHomeViewModel().prefs
                    Prefs.putString("c_ride_time", Data.rideTime)
                    craac.car_type?.let {
                        Data.defaultCarType = it
                    }
                    // Only a total of exactly 0.0 marks payment as done (1); any other total sets
                    // 0.
                    if (Data.totalFare == 0.0) Data.isPaymentSuccessful = 1
                    else Data.isPaymentSuccessful = 0
                    (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                    activity.onBackPressed()
                }

        } catch (e: Exception) {
            Utils.logError(e)
            activity.showAlertPopup("", "Connection lost. Please try again later.")
        }
        // Runs after both the try and the catch paths; only the flag-501 return skips it.
        activity.dismissProgressDialog()
    }
}
