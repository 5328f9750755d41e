/*
 * Builds a driver request from the current ride choice and sends it through the screen's view
 * model when invoked with a view. It first scans the regular-ride upfront fares for the entry
 * whose car type and service type match the selection and takes its premium values. It then joins
 * shared ride data, intent extras, the screen's fare values and the typed code into a
 * BaseRequestServiceBody before calling requestDriver.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs

internal class OnCreateAction(
    private val driver: ChooseDriver,
) : (View) -> Unit {

    override fun invoke(view: View) {

        // Assigning premiums from the first fare matching car and service type; -1 when none matches
        var surcharge = -1.0
        var premium = -1.0
        var premiumRegionId = -1
        for (fareUpfrontData in Data.upfrontFareValuesRegularRide) {
            // Null entries in the fare list are passed over, not treated as a match.
            if (fareUpfrontData == null) continue
            // car_type is compared as text, so the selected type is turned into its string form
            // first; a type that prints as 3 matches car_type "3".
            val category = fareUpfrontData.car_type == "${Data.defaultCarType}"
            val serviceType = fareUpfrontData.serviceType == Data.serviceType
            if (category && serviceType) {
                fareUpfrontData.run {
                    // A matching fare lacking distance, time or any premium field throws
                    // NullPointerException here, so invoke ends and no request is sent.
                    estimated_distance!!
                    estimated_time!!
                    surcharge = premium_charge!!
                    premium = drop_pickup_premium!!
                    premiumRegionId = premium_region_id!!
                }
                // Stopping at the first match means later entries with the same car and service
                // type are ignored.
                break
            }
        }

        // A missing LatLng turns into the text "null" for its coordinates.
        val baseRequestServiceBody = BaseRequestServiceBody(
            accessToken = Prefs.getString2("access_token", "") ?: "",
            manualDestinationLatitude = Data.destinationLatLng?.latitude.toString(),
            manualDestinationLongitude = Data.destinationLatLng?.longitude.toString(),
            manualDestinationAddress = Data.destination_address.orEmpty(),
            carType = "${Data.defaultCarType}",
            serviceType = "${Data.serviceType}",
            estimatedFare = driver.estimatedFare.value.toDouble().toString(),
            duplicateFlag = "0",
            latitude = Data.pickupLatLng?.latitude.toString(),
            longitude = Data.pickupLatLng?.longitude.toString(),
            timezoneOffset = "21600",
            pickupAddress = Data.pickup_address.orEmpty(),
            pgwDiscount = driver.intent.getDoubleExtra("PGW_DISCOUNT_INTENT_KEY", 0.0),
            promoDiscount = driver.intent.getDoubleExtra("PROMO_DISCOUNT_INTENT_KEY", 0.0),
            estDiscountedFare = driver.finalFare.value.toDouble().toString(),
            estimatedTime = driver.intent.getDoubleExtra("REACH_BY_INTENT_KEY",0.0).toString(),
            estimatedDistance = driver.intent.getDoubleExtra("ESTIMATED_DISTANCE_INTENT_KEY",0.0).toString(),
            promoPgw = driver.intent.getStringExtra("DISCOUNT_CHOICE_INTENT_KEY").orEmpty(),
            premiumCharge = premium,
            dropPickupPremium = surcharge,
            premiumRegionId = premiumRegionId,
            paymentMethod = (driver.application as CustomerApp).paymentMethod.code,
            surchargeAmount = Data.surchargeAmount,
            currentLatitude = Data.pickupLatLng?.latitude.toString(),
            currentLongitude = Data.pickupLatLng?.longitude.toString(),
            poolFare = "0",
            shareDiscount = "0",
            locationAccuracy = "0",
            hybridPaymentFlag = if (Data.enableHybridPayment) "1" else "0",
            fareFactor = Data.fareFactor,
            nearestDriverEta = null,
            // The picked driver: the number on their car, typed in the code view.
            otp = driver.binding.otpView.text.toString().toIntOrNull()
        )

        // Fares go out as text, so an estimated fare of 150 becomes "150.0"; the typed code
        // becomes null when empty or not a whole number, and the premium fields stay -1 when no
        // fare matched.
        driver.chooseDriverViewModel.requestDriver(baseRequestServiceBody)

    }
}
