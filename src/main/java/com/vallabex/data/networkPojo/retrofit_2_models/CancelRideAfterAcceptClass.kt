/*
 * Holds the decoded JSON reply for cancelling a ride after it was accepted, mapping snake_case
 * keys such as to_pay and distance_travelled onto Kotlin properties through Gson's SerializedName
 * annotations. Every property is nullable with a null default, so a key missing from the reply
 * stays null and callers must null-check before use. The properties are var, so a parsed reply can
 * still be changed afterwards.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, and the data class equals, hashCode and copy cover all nineteen properties.
 */
data class CancelRideAfterAcceptClass(
    @Expose
    @SerializedName("error")
    var error: String? = null,
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("flag")
    var flag: Int? = null,
    @Expose
    @SerializedName("fare")
    var fare: Double? = null,
    @Expose
    @SerializedName("to_pay")
    var toPay: Double? = null,
    @Expose
    @SerializedName("discount")
    var discount: Double? = null,
    @Expose
    @SerializedName("distance_travelled")
    var distanceTravelled: Double? = null,
    @Expose
    @SerializedName("wait_time")
    var waitTime: Double? = null,
    @Expose
    @SerializedName("ride_time")
    var rideTime: Double? = null,
    @Expose
    @SerializedName("coupon")
    var coupon: String? = null,
    @Expose
    @SerializedName("rate_us")
    var rateUs: Int? = null,
    @Expose
    @SerializedName("penalty_charge")
    var penaltyCharge: Double? = null,
    @Expose
    @SerializedName("engagement_id")
    var engagementId: String? = null,
    @Expose
    @SerializedName("is_payment_successful")
    var isPaymentSuccessful: Int? = null,
    @Expose
    @SerializedName("walk_in_type")
    var walkInType: Int? = null,
    @Expose
    @SerializedName("status")
    var status: Int? = null,
    @Expose
    @SerializedName("payment_method")
    var paymentMethod: Int? = null,
    @Expose
    @SerializedName("log")
    var log: String? = null,
    @Expose
    @SerializedName("car_type")
    var car_type: Int? = null
)
