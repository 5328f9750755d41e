/*
 * Handles each state of the nearby-drivers request on the map screen. On success it re-enables
 * touch on the window and schedules a delayed MapScreenTask refresh when no animation or ride is
 * in progress. It then parses the JSON body. An error only matters when it signals an expired
 * session; otherwise the response feeds preferences, the car memo parser, a tracking payload, the
 * request button, the nearest-driver ETA, the camera and the surge factor. Failure, exception and
 * a successfully parsed response each log a find-driver event, and most state read or written here
 * lives on the activity and the Data object.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.JSONParser
import com.vallabex.domain.utils.Utils
import okhttp3.ResponseBody
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

internal class FindNearByDriversObserver(private val activity: MapScreenActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (val state = data as DataState<*>) {
            is DataState.LOADING -> {
                Timber.d("findNearByDriversObserver -> LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("findNearByDriversObserver -> SUCCESS")
                val response = state.data as ResponseBody
                val binding = activity.initialRideSheet
                // Touch input is restored in the success, failure and exception branches alike.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // The refresh is scheduled only outside the ride-end and in-ride modes. Setting
                // isAnimating blocks further scheduling until it becomes false again.
                if (!activity.isAnimating &&
                    (activity.passengerScreenMode != PassengerScreenMode.P_RIDE_END &&
                            activity.passengerScreenMode != PassengerScreenMode.P_IN_RIDE) &&
                    !activity.isAnimating
                ) {
                    activity.isAnimating = true
                    // Any pending task from an earlier response is removed before a new one is
                    // posted, so at most one of these delayed tasks is queued through this
                    // handler.
                    if (activity.amexPaymentSheet != null && activity.handler != null) {
                        activity.handler!!.removeCallbacks(activity.amexPaymentSheet!!)
                        activity.amexPaymentSheet = null
                        activity.handler = null
                    }
                    activity.amexPaymentSheet = MapScreenTask(activity, 9)
                    activity.handler = Handler(activity.mainLooper)
                    // The cache time is in seconds, so a value of 30 posts task 9 after 30000 ms.
                    // A null value leaves the new handler with nothing posted.
                    if (Data.find_driver_cache_time != null) {
                        activity.handler!!.postDelayed(
                            activity.amexPaymentSheet!!,
                            (Data.find_driver_cache_time!! * 1000).toLong()
                        )
                    }
                }
                try {
                    // An OkHttp body can be read only once, so everything below parses this single
                    // string.
                    val responseString = response.string()
                    val objMain = JSONObject(responseString)
                    // Errors other than an expired session are dropped silently here, and the
                    // success event is still logged below.
                    if (!objMain.isNull("error")) {
                        val error = objMain.getString("error")
                        val msg = "your session has been expired."
                        if (msg.equals(error.lowercase(Locale.getDefault()), ignoreCase = true)) {
                            activity.logoutAndResetUrls()
                        }
                    } else {
                        activity.homeViewModel.prefs.putString("VEHICLE_ICON_ON_MAP", objMain.getString("url"))
                        JSONParser(activity.basePrefs, activity.applicationContext)
                        JSONParser.parseCarMemo(objMain)
                        val estimatedFare =
                            activity.homeViewModel.prefs.getString("estimated_fare", "")
                        val discountedFare =
                            activity.homeViewModel.prefs.getString(
                                "discounted_fare",
                                ""
                            )
                        activity.locationPayload = JSONObject()
                        // Fares missing from preferences come back as empty strings and are sent
                        // as "-1" in the payload.
                        activity.locationPayload!!.put("estimated_fare", if (estimatedFare == "") "-1" else estimatedFare)
                        activity.locationPayload!!.put("discounted_fare", if (discountedFare == "") "-1" else discountedFare)
                        activity.locationPayload!!.put("vehicle_type", binding.selectedVehicleType?.vehicleName)
                        activity.locationPayload!!.put("pickup_lat", 0.0)
                        activity.locationPayload!!.put("pickup_lng", 0.0)
                        activity.locationPayload!!.put("dest_lat", 0.0)
                        activity.locationPayload!!.put("dest_lng", 0.0)
                        activity.locationPayload!!.put("service_type", "" + binding.selectedVehicleType?.serviceType.toString())
                        activity.locationPayload!!.put("phone_no", Data.userData?.phoneNo)
                        activity.locationPayload!!.put("driver_count", Data.driverInfos.size)
                        activity.locationPayload!!.put("user_id", activity.homeViewModel.getInt(-1,
                            "android_customer_user_id"))

                        // Each successful response appends one payload, so driversArray grows by
                        // one entry per call.
                        activity.driversArray.put(activity.locationPayload)
                        val vehicleName = binding.selectedVehicleType?.vehicleName

                        // With no drivers nearby, the button is disabled unless the type has
                        // service type 2 or a scheduled ride is set. The service type 3 check is
                        // only reached through the scheduled-ride case, where request type 2
                        // leaves the button untouched. For example, service type 1 with no
                        // scheduled ride and zero drivers disables the button.
                        if (Data.driverInfos.size == 0) {
                            if ((binding.selectedVehicleType != null && binding.selectedVehicleType?.serviceType == 2) || Constants.isScheduledRide) {
                                if (binding.selectedVehicleType != null && binding.selectedVehicleType?.serviceType == 3) {
                                    if (binding.selectedVehicleType?.reqType == 2) {
                                        //no need to do something
                                    } else {
                                        binding.disableRequestButton(activity.getString(R.string.There_is_no) + vehicleName + " " + activity.getString(
                                            R.string.is_available_nearby
                                        ))
                                    }
                                } else {
                                    //no need to do something
                                }
                            } else {
                                binding.disableRequestButton(activity.getString(R.string.There_is_no) + vehicleName + activity.getString(
                                    R.string.is_available_nearby
                                ))
                            }
                        } else {
                            binding.setRequestRideButton()
                        }

                        // The ETA comes from the first entry of data, truncated to a whole number
                        // and raised to 1 when zero. So 4.9 gives 4 and 0.6 gives 1.
                        var eta = 1

                        if (objMain.has("data")) {
                            try {
                                val dataJsonArray = objMain.getJSONArray("data")
                                if (dataJsonArray.length() > 0) {
                                    // retryCount follows the number of entries in data and is
                                    // zeroed when the array is empty or absent.
                                    activity.retryCount = dataJsonArray.length()
                                    val jsonObjectForETA: JSONObject = dataJsonArray.getJSONObject(0)
                                    eta = jsonObjectForETA.getDouble("estimate_time").toInt()
                                    if (eta == 0) {
                                        eta = 1
                                    }
                                    binding.selectedVehicleType?.nearestDriverEta = eta.toString()
                                } else {
                                    activity.retryCount = 0
                                }
                            } catch (e: Exception) {
                                Utils.logError(e)
                            }
                        } else {
                            activity.retryCount = 0
                        }

                        if (objMain.has("carMemo")) {
                            val carMemo = objMain.getJSONObject("carMemo")
                            activity.updateEtaFromResponse(carMemo)
                        }

                        // Every branch adjusts the camera, with one exception. When drivers are
                        // present and a stored coordinate is zero, it does so only when a last
                        // location is known.
                        if (Data.driverInfos.size > 0) {
                            val destination = Data.destinationLatLng
                            if (Data.latitude == 0.0 || Data.longitude == 0.0) {
                                activity.lastLocation?.let {
                                    val pickUpLoc =
                                        LatLng(it.latitude, it.longitude)
                                    activity.adjustCameraForMode()
                                }
                            } else {
                                val pickUpLoc =
                                    LatLng(
                                        Data.latitude,
                                        Data.longitude
                                    )
                                activity.adjustCameraForMode()
                            }
                        } else {
                            val pickUpLoc =
                                LatLng(Data.latitude, Data.longitude)
                            activity.adjustCameraForMode()
                        }

                        // getDouble throws when fare_factor is missing, and the outer catch then
                        // skips both the delayed task 1 and the success event.
                        Data.surgeFactor = objMain.getDouble("fare_factor")

                        // Task 1 is posted one second later on the main looper, separately from
                        // the cancellable task 9 above.
                        Handler(Looper.getMainLooper()).postDelayed(
                            MapScreenTask(
                                activity,
                                1
                            ), 1000
                        )

                    }
                    MapScreenActivity.logFindDriverEvent(activity, objMain, "SUCCESS")
                } catch (e: Exception) {
                    Utils.logError(e)
                }
            }
            is DataState.FAILURE -> {
                Timber.d("findNearByDriversObserver -> FAILURE")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // Failures log the event with no payload and a label that tells API errors apart
                // from thrown exceptions.
                MapScreenActivity.logFindDriverEvent(activity, null, "API Error")
            }
            is DataState.EXCEPTION -> {
                Timber.d("findNearByDriversObserver -> EXCEPTION")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                Utils.logError(state.exception)
                MapScreenActivity.logFindDriverEvent(activity, null, "Error")
            }
        }
    }
}
