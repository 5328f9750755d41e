/*
 * Applies a server ride result to the map screen in one of two modes, chosen by constructor
 * argument order. (rideJson, activity) handles a finished ride, and (activity, rideJson) shows the
 * no-driver popup and resets the app-wide screen mode to initial. The ride-end path records
 * payment state, clears the map and ride session, reads the driver rating and promo code, and
 * switches to the ride-end screen. It then posts MapScreenTask 23 after 100 ms and asks
 * homeViewModel for the user status.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.Looper
import com.vallabex.CustomerApp
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.EndRideData
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class RideEndRunnable: Runnable {
    private val mode : Int
    private val rideJson: JSONObject
    private val activity : MapScreenActivity
    constructor(activity : MapScreenActivity, rideJson: JSONObject){
        mode = 1
        this.rideJson = rideJson
        this.activity = activity
    }
    constructor(rideJson: JSONObject, activity : MapScreenActivity){
        mode = 0
        this.rideJson = rideJson
        this.activity = activity
    }
    override fun run() {
        when(mode){
            0->{
                try {
                    Data.run {
                        // A parcel too: its payment runs through the end sheet (payment_of_parcel_v2).
                        // A missing key counts as unpaid. A present but non-integer value
                        // throws and leaves paymentSuccessful unchanged.
                        isPaymentSuccessful = if (rideJson.has("is_payment_successful")) {
                            rideJson.getInt("is_payment_successful")
                        } else {
                            0
                        }
                    }
                } catch (e: JSONException) {
                    Utils.logError(e)
                }
                // A total fare of exactly 0.0 is treated as paid, whatever the JSON said.
                if (Data.totalFare == 0.toDouble()) {
                    Data.isPaymentSuccessful = 1
                }
                activity.run {
                    previousLocation = null
                    resetRideSession()
                    googleMap!!.clear()
                    driverMarkerShown = false
                    Timber.tag("PICKUP_SMOOTH_ANIMM_BUG").d("Map Cleared")
                    Data.defaulterFlag = "0"
                    try {
                        // Both reads share one try: if reading driver_rating throws, promo_code is
                        // never read and endRideData keeps its previous value.
                        Data.assignedDriverInfo?.rating = rideJson.getInt("driver_rating").toDouble()
                        Data.endRideData=EndRideData(rideJson.getString("promo_code"))
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                    (application as CustomerApp).screenMode = PassengerScreenMode.P_RIDE_END
                    applyPassengerScreenMode(passengerScreenMode)
                    driverArrived = true
                    Handler(Looper.getMainLooper()).postDelayed(
                        MapScreenTask(this,
                            23
                        )
                        , 100)
                    homeViewModel.getUserStatus(0, Utils.getAccessToken(this))
                }
            }
            else ->{
                activity.run {
                    showNodriverAvailablePopup(rideJson)
                    (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                }
            }
        }
    }
}
