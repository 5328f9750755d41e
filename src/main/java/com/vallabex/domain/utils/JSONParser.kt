/*
 * Turns server responses about a customer's ride into app state: the shared Data and Constants
 * objects, string preferences in Prefs, and the application's screen mode. applyEngagementStatus
 * reads a login status and decides whether a driver is being assigned, has accepted or has started
 * the ride. It then either restores the ride details into Data and the screen mode, or clears the
 * ride prefs through resetRidePrefs. handleAcceptedResponse copies an accepted ride's driver,
 * pickup, destination, payment and tip into the same objects and calls the caller's bind callback.
 * applyPaymentMethod, used by both, maps a payment code onto Constants.selectedPaymentMethod, and
 * parseCarMemo rebuilds the nearby-driver list for Data.defaultCarType, a value that
 * applyEngagementStatus may overwrite.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.google.android.gms.maps.model.LatLng
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.data.networkPojo.accessTokenLogin.LastEngagementInfo
import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.EngagementStatus
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.presenter.model.DriverInfo
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.maps.MapScreenActivity

import java.util.ArrayList

import org.json.JSONObject

import timber.log.Timber

/**
 * Holds the preference store and a context; only applyEngagementStatus needs the context to be the
 * application object, which it reaches through MYAPP.
 */
class JSONParser(val prefs: Prefs, val context: Context?) {

    /**
     * The cast runs on first access, not at construction; if context is null or not a CustomerApp,
     * that first access throws.
     */
    val MYAPP: CustomerApp by lazy {
        context as CustomerApp
    }

    /**
     * Writes the idle default for each ride key. Ids, names and images become empty, distances,
     * times and coordinates become "0", total_distance becomes "-1", and ride_start_time takes the
     * current time. applyEngagementStatus calls this when no ride is active and while a driver is
     * being assigned. Its assigned-driver and in-ride branches read several of these keys back
     * with the same defaults.
     */
    fun resetRidePrefs(context: Context?) {
        prefs.putString2("total_distance", "-1")
        prefs.putString2("wait_time", "0")
        prefs.putString2("ride_time", "0")
        // Stored as the decimal string of the epoch millis, since every value here goes through
        // putString2.
        prefs.putString2("ride_start_time", "" + System.currentTimeMillis())
        prefs.putString2("last_latitude", "0")
        prefs.putString2("last_longitude", "0")
        prefs.putString2("customer_screen_mode", "")
        prefs.putString2("c_session_id", "")
        prefs.putString2("c_engagement_id", "")
        prefs.putString2("c_driver_id", "")
        prefs.putString2("c_latitude", "0")
        prefs.putString2("c_longitude", "0")
        prefs.putString2("c_driver_name", "")
        prefs.putString2("c_driver_image", "")
        prefs.putString2("c_driver_car_image", "")
        prefs.putString2("c_driver_phone", "")
        prefs.putString2("c_driver_rating", "")
        prefs.putString2("c_driver_distance", "0")
        prefs.putString2("c_driver_duration", "")
        prefs.putString2("c_total_distance", "0")
        prefs.putString2("c_total_fare", "0")
        prefs.putString2("c_wait_time", "0")
        prefs.putString2("c_ride_time", "0")
    }

    companion object {
        val driverInfoList = ArrayList<DriverInfo>()
        val cancelReasons = ArrayList<String>()

        /**
         * Rebuilds Data.driverInfos from the carMemo object, which maps car type numbers, as
         * string keys, to arrays of nearby drivers. The list is cleared first, so a response
         * without carMemo, or without the current type, leaves it empty. Example: with
         * Data.defaultCarType 3, only carMemo["3"] is read.
         */
        @JvmStatic
        fun parseCarMemo(temp: JSONObject) {
            val data = Data
            data.driverInfos.clear()
            if (!temp.has("carMemo"))
                return
            // user_id, coordinates, name, images, phone, rating and direction angle are read with
            // get calls that throw when a key is missing. The catch below then ends the loop, so
            // drivers added before the bad entry stay in the list and the rest are dropped.
            try {
                val carMemoObject = temp.getJSONObject("carMemo")
                if (carMemoObject.has(data.defaultCarType.toString())) {
                    val carTypeArray = carMemoObject.getJSONArray(data.defaultCarType.toString())
                    for (g in 0 until carTypeArray.length()) {
                        val driverInfoObject = carTypeArray.getJSONObject(g)
                        val driverId = driverInfoObject.getString("user_id")
                        val driverLat = driverInfoObject.getDouble("latitude")
                        val driverLng = driverInfoObject.getDouble("longitude")
                        val driverName = driverInfoObject.getString("user_name")
                        val driverImageUrl = driverInfoObject.getString("user_image")
                        val driverCarImageUrl = driverInfoObject.getString("driver_car_image")
                        val driverPhone = driverInfoObject.getString("phone_no")
                        val driverRating = driverInfoObject.getDouble("rating")
                        // driver_car_no, car_name and car_type are optional and fall back to empty
                        // text or 0.
                        val driverCarNo =
                            if (driverInfoObject.has("driver_car_no")) driverInfoObject.getString("driver_car_no") else ""
                        val carName =
                            if (driverInfoObject.has("car_name")) driverInfoObject.getString("car_name") else ""
                        val driverCarType =
                            if (driverInfoObject.has("car_type")) driverInfoObject.getInt("car_type") else 0
                        val driverAngle = driverInfoObject.getDouble("driver_car_direction_angle")
                        // The fixed 0 goes in the slot that applyEngagementStatus fills with the
                        // ride's free_ride value.
                        Data.driverInfos.add(
                            DriverInfo(
                                driverId,
                                driverName,
                                driverImageUrl,
                                driverCarImageUrl,
                                driverPhone,
                                driverCarNo,
                                carName,
                                LatLng(driverLat, driverLng),
                                0,
                                driverCarType,
                                driverAngle,
                                driverRating
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sets Constants.selectedPaymentMethod from a payment code string, such as "-3" to BKASH
         * or "2" to VALLABEX_MILES. Matching is exact on the text. Null, and any code not listed,
         * including the text "null", leave the current selection as it is.
         */
        @JvmStatic
        fun applyPaymentMethod(payMethod: String?) {
            if (payMethod == null) return
            when (payMethod) {
                "0" ->
                    Constants.selectedPaymentMethod = PaymentMethod.CASH
                "1" ->
                    Constants.selectedPaymentMethod = PaymentMethod.CARD
                "-3" ->
                    Constants.selectedPaymentMethod = PaymentMethod.BKASH
                "5" ->
                    Constants.selectedPaymentMethod = PaymentMethod.NAGAD
                "6" ->
                    Constants.selectedPaymentMethod = PaymentMethod.SSL
                "2" ->
                    Constants.selectedPaymentMethod =
                        PaymentMethod.VALLABEX_MILES
                "3" ->
                    Constants.selectedPaymentMethod =
                        PaymentMethod.VALLABEX_BUSINESS
                "-5" ->
                    Constants.selectedPaymentMethod =
                        PaymentMethod.MTB_BANK
                "8" ->
                    Constants.selectedPaymentMethod =
                        PaymentMethod.ADMIN_PAYMENT
                "7" ->
                    Constants.selectedPaymentMethod = PaymentMethod.Amex
                else -> {}
            }
        }
    }

    /**
     * Returns "SERVER_TIMEOUT" when the status carries an error text, when parsing throws, or when
     * an active ride lacks its pickup or driver location. In that case the screen mode and ride
     * prefs are untouched. Otherwise it sets the screen mode
     * from the engagement status and returns "".
     */
    fun applyEngagementStatus(context: Context?, mEngagementStatus: Status?): String {
        // Each ride detail starts empty or zero and is filled only in the detail branch below. The
        // code after the try turns these locals into Data values, so fields the server left out
        // arrive there as these defaults.
        var passengerScreenMode = ""
        var engagementStatus = -1
        var cSessionId = ""
        var cEngagementId = ""
        var cDriverId = ""
        var cLatitude = ""
        var cLongitude = ""
        var cDriverName = ""
        var cDriverImage = ""
        var cDriverCarImage = ""
        var cDriverPhone = ""
        var cDriverRating = 0.0
        var cLatitudeSource = ""
        var cLongitudeSource = ""
        var cFreeRide = 0
        var carNo = ""
        var driverAngle = 0.0
        var carName = ""
        try {
            // The !! makes a null status throw inside the try, so a null status also returns
            // "SERVER_TIMEOUT".
            if (!TextUtils.isEmpty(mEngagementStatus!!.error)) return "SERVER_TIMEOUT"
            val flag = mEngagementStatus.flag

            // A driver is still being searched for, so only the car type, the service type and the
            // REQUESTED status are taken. Car types under 3 don't replace Data.defaultCarType, and
            // a service_type that isn't a whole number sets Data.serviceType to -1.
            if (flag == ApiResponseFlags.ASSIGNING_DRIVERS.value) {
                if (mEngagementStatus.car_type != null && mEngagementStatus.car_type >= 3)
                    Data.defaultCarType = mEngagementStatus.car_type
                if (mEngagementStatus.service_type != null)
                    Data.serviceType = mEngagementStatus.service_type.toIntOrNull() ?: -1
                engagementStatus = EngagementStatus.REQUESTED.value
                Timber.d("HOMESCREENMODECHECK engagementStatus %s", "$engagementStatus")
            } else if (flag == ApiResponseFlags.ENGAGEMENT_DATA.value) {
                // Only the first entry of last_engagement_info is used. An empty or missing list,
                // like any flag other than the two handled here, leaves engagementStatus at -1,
                // which later selects the no-ride path.
                if (!mEngagementStatus.last_engagement_info.isNullOrEmpty()) {
                    val engagementInfo: LastEngagementInfo =
                        mEngagementStatus.last_engagement_info[0]

                    // These values go into Data whatever the status, before the status check
                    // below; a null status keeps engagementStatus at -1.
                    if(engagementInfo.is_payment_successful!=null) Data.isPaymentSuccessful =
                        engagementInfo.is_payment_successful
                    // The same VEHICLE_ICON_ON_MAP key is also written by handleAcceptedResponse
                    // from the driver's vehicle info.
                    if (engagementInfo.map_image_url != null) {
                        // store a value in preference
                        prefs.putString2(
                            "VEHICLE_ICON_ON_MAP",
                            engagementInfo.map_image_url
                        )
                    }

                    if (engagementInfo.status != null) engagementStatus =
                        engagementInfo.status
                    if (engagementInfo.appCallingEnabled != null)
                        Data.appCallingEnabled =
                        engagementInfo.appCallingEnabled
                    if (engagementInfo.service_type != null)
                        Data.serviceType = engagementInfo.service_type
                    if (engagementInfo.ride_otp != null)
                        Data.start_ride_otp = engagementInfo.ride_otp
                    if (1 == engagementStatus || 2 == engagementStatus || 12 == engagementStatus) {
                        cSessionId =
                            if (engagementInfo.session_id != null) engagementInfo.session_id.toString() else ""
                        cEngagementId =
                            if (engagementInfo.engagement_id != null) engagementInfo.engagement_id.toString() else ""
                        cDriverId =
                            if (engagementInfo.driver_id != null) engagementInfo.driver_id.toString() else ""
                        cLatitude =
                            if (engagementInfo.current_location_latitude != null)
                                engagementInfo.current_location_latitude.toString()
                            else ""
                        cLongitude =
                            if (engagementInfo.current_location_longitude != null)
                                engagementInfo.current_location_longitude.toString()
                            else ""
                        cDriverName =
                            if (engagementInfo.user_name != null) engagementInfo.user_name else ""
                        cDriverImage =
                            if (engagementInfo.user_image != null) engagementInfo.user_image else ""
                        cDriverCarImage =
                            if (engagementInfo.driver_car_image != null) engagementInfo.driver_car_image else ""
                        cDriverPhone =
                            if (engagementInfo.phone_no != null) engagementInfo.phone_no else ""
                        cDriverRating = if (engagementInfo.rating != null) engagementInfo.rating
                        else 0.0

                        cLatitudeSource =
                            if (engagementInfo.pickup_latitude != null)
                                engagementInfo.pickup_latitude.toString()
                            else ""
                        cLongitudeSource =
                            if (engagementInfo.pickup_longitude != null)
                                engagementInfo.pickup_longitude.toString()
                            else ""
                        if (!TextUtils.isEmpty(cLatitudeSource) && !TextUtils.isEmpty(cLongitudeSource)) {
                            val source = LatLng(
                                cLatitudeSource.toDouble(),
                                cLongitudeSource.toDouble()
                            )
                            val instance = MapScreenActivity.instance
                        }
                        if (engagementInfo.wait_time != null) {
                            val activity = MapScreenActivity.instance
                        }
                        if (engagementInfo.wait_time_started != null) {
                            Data.isWaitStart =
                                engagementInfo.wait_time_started
                        }
                        if (engagementInfo.pickup_location_address != null) {
                            Data.pickup_address =
                                engagementInfo.pickup_location_address
                            prefs.putString2(
                                "SP_PICKUP_ADDRESS",
                                Data.pickup_address
                            )
                        }
                        // The destination is replaced only when both coordinates are present;
                        // otherwise Data.destinationLatLng keeps its earlier value.
                        if (engagementInfo.manual_destination_latitude != null && engagementInfo.manual_destination_longitude != null) {
                            Data.destinationLatLng =
                                LatLng(
                                    engagementInfo.manual_destination_latitude,
                                    engagementInfo.manual_destination_longitude
                                )
                        }

                        if (engagementInfo.driver_car_no != null) {
                            carNo = engagementInfo.driver_car_no
                        }

                        if (engagementInfo.free_ride != null)                            cFreeRide = engagementInfo.free_ride
                        // Unlike the assigning branch, any car_type here replaces
                        // Data.defaultCarType with no lower bound, and that value goes into the
                        // DriverInfo built after the try.
                        if (engagementInfo.car_type != null)                            Data.defaultCarType = engagementInfo.car_type

                        if (engagementInfo.driver_car_direction_angle != null) {
                            driverAngle =
                                engagementInfo.driver_car_direction_angle.toDouble()
                        }
                        // Every "T" becomes a space, so a date and a time joined by T come out
                        // separated by a space.
                        if (engagementInfo.accept_time != null) {
                            Data.rideAcceptedTime =
                                engagementInfo.accept_time.replace("T", " ")
                        }
                        if (engagementInfo.car_name != null) {
                            carName = engagementInfo.car_name
                        }
                        if (engagementInfo.is_arrived != null) {
                            Data.isArrived = engagementInfo.is_arrived
                        }
                        if (engagementInfo.arrival_time != null) {
                            val activity = MapScreenActivity.instance
                        }
                    }
                    // Back to back ride info
                    if (engagementInfo.back_to_back != null) {
                        // Runs for any status once an engagement entry exists, not only for active
                        // rides. A null flag counts as 0, and lat and long are copied as given.
                        Constants.retryCount = engagementInfo.back_to_back.flag ?: 0
                        Constants.lastLatitude = engagementInfo.back_to_back.lat
                        Constants.lastLongitude = engagementInfo.back_to_back.long
                    }
                    // payment_method goes through toString, so a missing value becomes the text
                    // "null", which applyPaymentMethod ignores. A code that prints as "0" selects
                    // CASH.
                    applyPaymentMethod(engagementInfo.payment_method.toString())
                }
            }
        } catch (e: Exception) {
            // Any exception above returns "SERVER_TIMEOUT" before the screen mode or ride prefs
            // are touched, including one from the !! or from reading the list. Data fields written
            // before the failure keep their new values.
            e.printStackTrace()
            return "SERVER_TIMEOUT"
        }
        // Maps the numeric status to a mode name: REQUESTED to P_ASSIGNING, ACCEPTED or the
        // literal 12 to P_REQUEST_FINAL, STARTED to P_IN_RIDE. Anything else, including -1, gives
        // the empty mode.
        if (EngagementStatus.REQUESTED.value == engagementStatus) {
            passengerScreenMode = Data.P_ASSIGNING
        } else if (EngagementStatus.ACCEPTED.value == engagementStatus || 12 == engagementStatus) {
            passengerScreenMode = Data.P_REQUEST_FINAL
        } else if (EngagementStatus.STARTED.value == engagementStatus)
            passengerScreenMode = Data.P_IN_RIDE

        // An empty mode means there is no active ride. The app returns to the initial screen and
        // all ride prefs are reset, except that an ended ride still waiting for its payment or
        // rating (P_RIDE_END, set by the login's last ride or the ride-end push) lasts until the
        // ride screen has closed it.
        if ("".equals(passengerScreenMode, ignoreCase = true)) {
            if (MYAPP.screenMode == PassengerScreenMode.P_RIDE_END) return ""
            MYAPP.screenMode = PassengerScreenMode.P_INITIAL
            Timber.d("HOMESCREENMODECHECK %s", MYAPP.screenMode.toString())
            resetRidePrefs(context)
        } else if (Data.P_ASSIGNING.equals(
                passengerScreenMode,
                ignoreCase = true
            )
        ) {
            // While a driver is being assigned, only the session id goes to Data and the ride
            // prefs are reset, so an earlier ride's details don't carry over. cSessionId is empty
            // here unless the detail branch filled it.
            MYAPP.screenMode = PassengerScreenMode.P_ASSIGNING
            Timber.d("HOMESCREENMODECHECK %s", MYAPP.screenMode.toString())

            Data.cSessionId = cSessionId
            resetRidePrefs(context)
        } else {
            // The three ids go into Data before the coordinate checks below, so they keep the new
            // values even when one of those checks returns "SERVER_TIMEOUT".
            Data.cSessionId = cSessionId
            Data.cEngagementId = cEngagementId
            Data.cDriverId = cDriverId
            // This runs outside the try block above, so a coordinate string that is still empty
            // (the pickup or the driver's location was missing) returns "SERVER_TIMEOUT" here.
            Data.pickupLatLng = LatLng(cLatitudeSource.toDoubleOrNull() ?: return "SERVER_TIMEOUT",
                cLongitudeSource.toDoubleOrNull() ?: return "SERVER_TIMEOUT")
            val temp = LatLng(cLatitude.toDoubleOrNull() ?: return "SERVER_TIMEOUT",
                cLongitude.toDoubleOrNull() ?: return "SERVER_TIMEOUT")
            // Distance and duration to reach come from prefs, not from the response, so they are
            // whatever was last stored; after resetRidePrefs they are "0" and empty.
            val cDriverDistance : String? = prefs.getString2("c_driver_distance", "0")
            val cDriverDuration : String? = prefs.getString2("c_driver_duration", "")
            // The driver's current location, the free-ride value and the car type chosen above go
            // into one assigned-driver record, shared by the accepted and in-ride modes.
            Data.assignedDriverInfo = DriverInfo(
                cDriverId,
                cDriverName,
                cDriverImage,
                cDriverCarImage,
                cDriverPhone,
                carNo,
                carName,
                temp,
                cFreeRide,
                Data.defaultCarType,
                driverAngle,
                cDriverRating
            )
            Data.assignedDriverInfo?.distanceToReach = cDriverDistance ?: "0"
            Data.assignedDriverInfo?.durationToReach = cDriverDuration ?: ""
            if (Data.P_REQUEST_FINAL.equals(
                    passengerScreenMode,
                    ignoreCase = true
                )
            ) {
                MYAPP.screenMode = PassengerScreenMode.P_REQUEST_FINAL
                Timber.d("passenger_screen_mode_lsn %s", MYAPP.screenMode)
            } else if (Data.P_IN_RIDE.equals(
                    passengerScreenMode,
                    ignoreCase = true
                )
            ) {
                MYAPP.screenMode = PassengerScreenMode.P_IN_RIDE
                Timber.d("passenger_screen_mode_lsn %s", MYAPP.screenMode)

                val lastDistance: String? = prefs.getString2("total_distance", "-1")
                MapScreenActivity.lastDistance = lastDistance!!.toDouble()
                // When Utils.sign gives 0, the previous ride point starts at the pickup; otherwise
                // it resumes from last_latitude and last_longitude in prefs.
                if (Utils.sign(MapScreenActivity.lastDistance) == 0) {
                    Data.startRidePreviousLatLng =
                        Data.pickupLatLng
                } else {
                    val s1: String? = prefs.getString2("last_latitude", "0")
                    val s2: String? = prefs.getString2("last_longitude", "0")
                    Data.startRidePreviousLatLng =
                        LatLng(s1!!.toDouble(), s2!!.toDouble())
                }
            } else if (Data.P_RIDE_END.equals(
                    passengerScreenMode,
                    ignoreCase = true
                )
            ) {
                val cTotalDistance : String? = prefs.getString2("c_total_distance", "0")
                val cTotalFare : String? = prefs.getString2("c_total_fare", "0")
                val cWaitTime : String? = prefs.getString2("c_wait_time", "0")
                val cRideTime : String? = prefs.getString2("c_ride_time", "0")
                Data.totalDistance = cTotalDistance!!.toDouble()
                Data.totalFare = cTotalFare!!.toDouble()
                Data.waitTime = cWaitTime?:""
                Data.rideTime = cRideTime?:""

                MYAPP.screenMode = PassengerScreenMode.P_RIDE_END

                Timber.d("passenger_screen_mode_lsn %s", MYAPP.screenMode)
            }
        }
        // An empty result means the state was applied; the kept P_RIDE_END case also returns
        // empty, earlier.
        return ""
    }

    /**
     * Applies an accepted-ride response in this order: OTP, engagement id, accept time and
     * payment; then driver, session, destination and pickup; then a new assigned DriverInfo;
     * finally bind(false) and the driver tip. setPaymentMethod receives the raw payment code as an
     * Int, while Constants.selectedPaymentMethod gets it after Utils.convertPaymentCode. Failures
     * are logged through Utils.logError, and several catches return at once, skipping everything
     * after, including the tip.
     */
    fun handleAcceptedResponse(
        context: BaseActivity,
        acceptedResponse: AcceptedResponse,
        setPaymentMethod: (Int) -> Unit,
        bind: (Boolean) -> Unit
    ) {
        // Stays 0 unless the response carries an engagement id, which is set inside the bind
        // section.
        var engagementId = 0
        try {
            val bundle = Bundle()
            bundle.putString("engagement_id", acceptedResponse.ride_info?.engagement_id?.toString() ?: "")
        } catch (e: Exception) {
            try {
                Utils.logError(e)
            } catch (ex: Exception) {
                Utils.logError(ex)
                return
            }
        }
        try {
            // Without ride info or engagement id only the tip is read
            run tipSection@{
                // return@tipSection leaves the whole run block, skipping bind(false) but not the
                // tip read after it. return@bindSection leaves only the inner block, so
                // bind(false) still runs.
                val rideInfo = acceptedResponse.ride_info ?: return@tipSection
                run bindSection@{
                    try {
                        // The OTP is stored before the engagement id is checked, so it is kept
                        // even when the id is missing or repeats.
                        if (rideInfo.start_ride_otp != null)
                            Data.start_ride_otp = rideInfo.start_ride_otp
                        engagementId = (rideInfo.engagement_id ?: return@tipSection).toInt()
                        // Same Engagement Avoid
                        if (Data.currentEngagementId == engagementId) return@bindSection
                        Data.cEngagementId = engagementId.toString()
                        Data.currentEngagementId = engagementId
                        Data.rideAcceptedTime =
                            rideInfo.ride_time?.toString() ?: ""
                        val payment = rideInfo.payment
                        if (payment != null) {
                            if (payment.payment_method != null) {
                                try {
                                    // A failure in the callback or the Int conversion is logged
                                    // and doesn't stop the rest.
                                    setPaymentMethod(payment.payment_method.toInt())
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Utils.logError(e)
                        // Returning here, rather than leaving the block, skips bind(false) and the
                        // tip as well.
                        return
                    }
                    try {
                        val driver = rideInfo.driver
                        var cDriverId = ""
                        var cDriverName = ""
                        var cDriverPhone = ""
                        var cDriverImage = ""
                        var cDriverCarImage = ""
                        var cDriverVehicleNo = ""
                        var cDriverVehicleName = ""
                        var cDriverLatitude = 0.0
                        var cDriverLongitude = 0.0
                        var cDriverRating = 0.0
                        // Without a driver object, the locals keep empty text and 0.0, and
                        // Data.cDriverId keeps its earlier value.
                        if (driver != null) {
                            cDriverId = driver.id?.toString() ?: ""
                            Data.cDriverId = cDriverId
                            Data.appCallingEnabled = driver.appCallingEnabled
                            cDriverName = driver.name ?: ""
                            cDriverPhone = driver.phone ?: ""
                            cDriverImage = driver.img_url ?: ""
                            cDriverCarImage = driver.vehicle_info?.map_vehicle_img?: ""
                            // A missing driver location becomes 0.0 here, not an error as in
                            // applyEngagementStatus, so the driver can be placed at LatLng(0.0,
                            // 0.0).
                            cDriverLatitude = driver.current_lat ?: 0.0
                            cDriverLongitude = driver.current_lng ?: 0.0
                            cDriverRating = driver.rating ?: 0.0
                            // Overwrites the VEHICLE_ICON_ON_MAP key that applyEngagementStatus
                            // writes from map_image_url; with no image, the stored value becomes
                            // empty.
                            if (driver.vehicle_info != null) {
                                // store a value in preference
                                prefs.putString2(
                                    "VEHICLE_ICON_ON_MAP",
                                    driver.vehicle_info?.map_vehicle_img?: ""
                                )
                                cDriverVehicleNo = driver.vehicle_info?.number?: ""
                                cDriverVehicleName = driver.vehicle_info?.name?: ""
                            }
                        }
                        if (rideInfo.session_id != null) {
                            // Goes through toInt, so a session id that can't convert throws, and
                            // the catch below returns without binding.
                            val sessionId = rideInfo.session_id.toInt()
                            Data.cSessionId = sessionId.toString()
                        }
                        if (rideInfo.destination != null) {
                            // destination_address and userDst get the same text, which is empty
                            // when the address is null.
                            Data.destination_address = rideInfo.destination.address ?: ""
                            Data.userDst = Data.destination_address
                            prefs.putString2(
                                "SP_C_DESTINATION_ADDRESS",
                                Data.destination_address
                            )
                            val destinationLat = rideInfo.destination.lat
                            val destinationLng = rideInfo.destination.long
                            // Destination coordinates are replaced and saved only when both are
                            // present; the saved strings are the Double values printed by
                            // toString.
                            if (destinationLat != null && destinationLng != null) {
                                Data.destinationLatLng = LatLng    (
                                    destinationLat,
                                    destinationLng
                                )
                                prefs.putString2(
                                    "SP_C_DESTINATION_LAT",
                                    Data.destinationLatLng?.latitude.toString()
                                )
                                prefs.putString2(
                                    "SP_C_DESTINATION_LONG",
                                    Data.destinationLatLng?.longitude.toString()
                                )
                            }
                        }
                        if (rideInfo.pickup != null) {
                            // A pickup without an address uses the customer_pickup_location string
                            // resource; formatedAddress and pickup_address then hold the same
                            // text.
                            Data.formatedAddress =
                                if (rideInfo.pickup.address != null) rideInfo.pickup.address
                                else context.getString(R.string.customer_pickup_location)
                            Data.pickup_address = Data.formatedAddress
                            val pickUpLat = rideInfo.pickup.lat
                            val pickUpLng = rideInfo.pickup.long
                            if (pickUpLat != null && pickUpLng != null) {
                                Data.pickupLatLng = LatLng(pickUpLat, pickUpLng)
                                prefs.putString2(
                                    "SP_C_PICKUP_LAT",
                                    Data.pickupLatLng?.latitude.toString()
                                )
                                prefs.putString2(
                                    "SP_C_PICKUP_LONG",
                                    Data.pickupLatLng?.longitude.toString()
                                )
                            }
                        }
                        // Built from Data.cDriverId rather than the local id, with the current
                        // Data.defaultCarType, a 0 in the free-ride slot and a 0.0 angle.
                        Data.assignedDriverInfo = DriverInfo(
                            Data.cDriverId,
                            cDriverName,
                            cDriverImage,
                            cDriverCarImage,
                            cDriverPhone,
                            cDriverVehicleNo,
                            cDriverVehicleName,
                            LatLng(cDriverLatitude, cDriverLongitude),
                            0,
                            Data.defaultCarType,
                            0.0,
                            cDriverRating
                        )
                        if (rideInfo.payment != null) {
                            // fareEst is the fare as text, or "0.0" when the fare is missing.
                            Data.fareEst =
                                if (rideInfo.payment.ride_fare != null) rideInfo.payment.ride_fare.toString()
                                else "0.0"
                            // Unlike the callback above, this path converts the code with
                            // Utils.convertPaymentCode before the string match; a null
                            // payment_method passes null and changes nothing.
                            applyPaymentMethod(rideInfo.payment.payment_method?.let { Utils.convertPaymentCode(it.toInt()) })
                        }
                        // Back to Back Info
                        if (rideInfo.back_to_back != null) {
                            // Same back-to-back handling as applyEngagementStatus: a null flag
                            // counts as 0.
                            Constants.retryCount = rideInfo.back_to_back.flag ?: 0
                            Constants.lastLatitude = rideInfo.back_to_back.lat
                            Constants.lastLongitude = rideInfo.back_to_back.long
                        }
                    } catch (e: Exception) {
                        Utils.logError(e)
                        return
                    }
                }
                try {
                    // Runs after the bind section, also when it was left early for a repeated
                    // engagement id; if bind throws, the tip is skipped.
                    bind(false)
                } catch (e: Exception) {
                    Utils.logError(e)
                    return
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
            return
        }
        try {
            // The tip is read even when ride info is missing, as long as no earlier step returned.
            if (acceptedResponse.driverTip != null) {
                Constants.tip = acceptedResponse.driverTip
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
