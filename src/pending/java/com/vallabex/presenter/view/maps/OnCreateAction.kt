package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs

/**
 * Builds the service request from shared ride data and sends it when the given view is clicked.
 */
internal class OnCreateAction(
    private val driver: ChooseDriver,
) : (View) -> Unit {

    override fun invoke(view: View) {

        // Assigning premiums from the first fare matching car and service type; -1 when none matches
        var surcharge = -1.0
        var premium = -1.0
        var premiumRegionId = -1
        // Null entries are skipped; if nothing matches, all three values stay -1 and are sent as
        // such.
        for (fareUpfrontData in Data.upfrontFareValuesRegularRide) {
            if (fareUpfrontData == null) continue
            val category = fareUpfrontData.car_type == "${Data.defaultCarType}"
            val serviceType = fareUpfrontData.serviceType == Data.serviceType
            if (category && serviceType) {
                fareUpfrontData.run {
                    // These non-null asserts throw if the matching fare lacks any of these fields,
                    // and the request is then not sent.
                    estimated_distance!!
                    estimated_time!!
                    surcharge = premium_charge!!
                    premium = drop_pickup_premium!!
                    premiumRegionId = premium_region_id!!
                }
                // Only the first match is used, even if later entries also match.
                break
            }
        }

        // A missing LatLng turns into the text "null" for its coordinates. Instruction text that
        // is not a whole number sends subscription_id 0.
        val baseRequestServiceBody = BaseRequestServiceBody(
            access_token = Prefs.getString2("access_token", "") ?: "",
            destination_lat = Data.destinationLatLng?.latitude.toString(),
            destination_lng = Data.destinationLatLng?.longitude.toString(),
            d_address = Data.destination_address.orEmpty(),
            car_type = "${Data.defaultCarType}",
            service_type = "${Data.serviceType}",
            estimated_fare = driver.estimatedFare.value.toDouble().toString(),
            notes = "0",
            pickup_lat = Data.pickupLatLng?.latitude.toString(),
            pickup_lng = Data.pickupLatLng?.longitude.toString(),
            schedule_time = "21600",
            pickup_address = Data.pickup_address.orEmpty(),
            wallet_money = driver.intent.getDoubleExtra("PGW_DISCOUNT_INTENT_KEY", 0.0),
            promo_amount = driver.intent.getDoubleExtra("PROMO_DISCOUNT_INTENT_KEY", 0.0),
            final_fare = driver.finalFare.value.toDouble().toString(),
            reach_by_tick = driver.intent.getDoubleExtra("REACH_BY_INTENT_KEY",0.0).toString(),
            estimated_distance = driver.intent.getDoubleExtra("ESTIMATED_DISTANCE_INTENT_KEY",0.0).toString(),
            choice = driver.intent.getStringExtra("DISCOUNT_CHOICE_INTENT_KEY").orEmpty(),
            premium_charge = premium,
            drop_pickup_premium = surcharge,
            premium_region_id = premiumRegionId,
            payment_method = (driver.application as CustomerApp).paymentMethod.apiString,
            surge_amount = Data.surchargeAmount,
            surge_source_lat = Data.pickupLatLng?.latitude.toString(),
            surge_source_long = Data.pickupLatLng?.longitude.toString(),
            is_normal = "1",
            dropoff_instructions = "",
            pickup_instructions = "",
            hybrid_payment = if (Data.enableHybridPayment) "1" else "0",
            fare_multipliers = Data.fareFactor,
            has_lite = if ((Constants.DISPLAY_LITE ?: 0) > 0) 1 else 0,
            subscription_name = null,
            subscription_id = driver.bookingDetailsBinding.costumerInstructions.text.toString().toIntOrNull() ?: 0
        )

        driver.chooseDriverViewModel.requestDriver(baseRequestServiceBody)

    }
}
