/*
 * Handles the state stream of the accepted-ride request. On success it first builds an
 * ACCEPTED_PUSH_INFO analytics event from the ride info, putting fields into a map and a Bundle.
 * It then hands the response to JSONParser.handleAcceptedResponse with the payment-method callback
 * and the directions observer, and finally connects Pusher and loads the vehicle icon. Loading and
 * failure are only logged, while an exception is logged and also passed to Utils.logError.
 */
package com.vallabex.presenter.view.maps

import android.os.Bundle
import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.JSONParser
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import timber.log.Timber
import java.util.HashMap

internal class AcceptedPushInfoObserver(private val activity: MapScreenActivity) : Function1<DataState<*>, Unit> {
    override operator fun invoke(it: DataState<*>) {
        if (it is DataState.LOADING) {
            Timber.tag("acceptedPushInfo").d("loading")
        } else if (it is DataState.SUCCESS<*>) {
            Timber.tag("acceptedPushInfo").d("success")
            // The stored notification key is read and then cleared, so it is attached to one event
            // only; a later success sends an empty key unless a new one has been stored meanwhile.
            val notiKey = Prefs.getString2("NOTIFICATION_KEY_ACCEPTED", "")
            Prefs.putString2("NOTIFICATION_KEY_ACCEPTED", "")
            try {
                val map1 = HashMap<String, Any?>()
                val bundle = Bundle()
                val response = it.data as AcceptedResponse?
                val acceptedRideInfo = response!!.ride_info
                // Each missing field falls back to -1, so a null ride_info still gives an event
                // whose numeric fields are all -1 rather than a crash.
                val id = acceptedRideInfo?.engagement_id ?: -1
                map1["engagement_id"] = id
                bundle.putInt("engagement_id", id)
                val sessionId = acceptedRideInfo?.session_id ?: -1
                map1["session_id"] = sessionId
                bundle.putInt("session_id", sessionId)
                val carType = acceptedRideInfo?.car_type ?: -1
                map1["car_type"] = carType
                bundle.putInt("car_type", carType)
                val promoApplied = acceptedRideInfo?.payment?.is_promo_applied ?: -1
                map1["is_promo_applied"] = promoApplied
                bundle.putInt("is_promo_applied", promoApplied)
                val paymentMethod = acceptedRideInfo?.payment?.payment_method ?: -1
                map1["payment_method"] = paymentMethod
                bundle.putInt("payment_method", paymentMethod)
                // The map gets an Int -1 fallback for ride_fare, but the Bundle gets -1.0, because
                // putDouble needs a Double.
                val rideFare = acceptedRideInfo?.payment?.ride_fare ?: -1
                map1["ride_fare"] = rideFare
                val rideFareDouble = acceptedRideInfo?.payment?.ride_fare ?: -1.0
                bundle.putDouble("ride_fare", rideFareDouble)
                // Pickup, destination and driver values go into the map only, never into the
                // Bundle.
                val pickupLat = acceptedRideInfo?.pickup?.lat ?: -1
                map1["pickup_lat"] = pickupLat
                val pickupLng = acceptedRideInfo?.pickup?.long ?: -1
                map1["pickup_long"] = pickupLng
                val destLat = acceptedRideInfo?.destination?.lat ?: -1
                map1["dest_lat"] = destLat
                val destLng = acceptedRideInfo?.destination?.long ?: -1
                map1["dest_long"] = destLng
                val driverId = acceptedRideInfo?.driver?.id ?: -1
                map1["driver_id"] = driverId
                val driverRating = acceptedRideInfo?.driver?.rating ?: -1
                map1["driver_rating"] = driverRating
                map1["noti_key"] = notiKey ?: ""
                activity.pushCleverTapEventWithData("ACCEPTED_PUSH_INFO", map1, bundle)
            } catch (e: Exception) {
            }
            // This runs even when building the event threw, because the catch above swallows every
            // exception from that block.
            JSONParser(activity.basePrefs, activity.applicationContext).handleAcceptedResponse(
                activity,
                it.data as AcceptedResponse,
                AcceptedPushInfoCallback(activity),
                AcceptedPushInfoDirectionsObserver(activity)
            )
            activity.connectPusherAndSubscribeToPings()
            activity.loadVehicleIcon(1)
        } else if (it is DataState.FAILURE) {
            Timber.tag("acceptedPushInfo").d("fail")
        } else if (it is DataState.EXCEPTION) {
            Timber.tag("acceptedPushInfo").d("exception")
            Utils.logError(it.exception)
        }
    }
}
