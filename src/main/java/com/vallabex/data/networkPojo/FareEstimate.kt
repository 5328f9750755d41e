/*
 * Holds one fare quote for a service option, filled by Gson from a JSON object whose keys are
 * bound to properties through SerializedName, including the is_connect key, which lands in
 * showChooseDriverButton. Amounts are mostly nullable Doubles, but discounted_fare arrives as a
 * String, so callers must parse it before doing arithmetic with it.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * The last five parameters have no defaults, so Kotlin generates no no-argument constructor, and
 * Gson then creates instances without running this constructor. A key absent from the JSON
 * therefore comes out as null, or as 0 for the non-null inter_city and distance, rather than the
 * defaults written here. Those defaults apply only when the class is built directly in Kotlin
 * code.
 */
data class FareEstimate(
    @SerializedName("car_type") val carType: String? = null,
    @SerializedName("premium_charge") val premiumCharge: Double? = 0.0,
    @SerializedName("drop_pickup_premium") val dropPickupPremium: Double? = 0.0,
    @SerializedName("premium_region_id") val premiumRegionId: Int? = 0,
    @SerializedName("service_type") val serviceType: String? = null,
    @SerializedName("clean_care_charge") val cleanCareCharge: Double? = 0.0,
    @SerializedName("service_name") val service_name: String? = null,
    @SerializedName("service_image") val service_image: String? = null,
    @SerializedName("inter_city") val inter_city: Int = 0,
    @SerializedName("distance") val distance: Double = 0.0,
    @SerializedName("ride_estimate_time") val rideEstimateTime: Double? = 0.0,
    @SerializedName("estimated_fare") val estimatedFare: Double? = 0.0,
    @SerializedName("estimated_time") val estimatedTime: Double? = 0.0,
    @SerializedName("per_km") val perKm: Double? = 0.0,
    @SerializedName("per_minute") val perMinute: Double? = 0.0,
    @SerializedName("base_fare") val baseFare: Double? = 0.0,
    @SerializedName("promo_discount") val promoDiscount: Double? = 0.0,
    @SerializedName("pgw_discount") val pgwDiscount: Double? = 0.0,
    @SerializedName("minimum_fare") val minimumFare: Double? = 0.0,
    @SerializedName("discounted_fare") val discountedFare: String?=null,
    @SerializedName("discount") val discount: Double? = 0.0,
    @SerializedName("region_discount_available") val region_discount_available: Int? = 0,
    @SerializedName("region_discount_type") val region_discount_type: String? = null,
    @SerializedName("promo_code") val promo_code: String? = null,
    @SerializedName("service_support_image") val service_support_image: String? = null,
    @SerializedName("service_description") val service_description: String? = null,
    @SerializedName("passenger_count") val passenger_count: String? = null,
    @SerializedName("hide") val hide: Int? = 0,
    @SerializedName("text_to_show") val text_to_show: String? = null,
    @SerializedName("req_type") val req_type: Int? = 0,
    @SerializedName("cancellation_fee") val cancellation_fee: Double? = 0.0,
    @SerializedName("insurance_fee") val insurance_fee: Double? = 0.0,
    @SerializedName("is_connect") val showChooseDriverButton: Int?,
    @SerializedName("fare_factor") val fareFactor: String?,
    @SerializedName("surchargeAmount") val surchargeAmount: Double?,
    @SerializedName("schedule_charge") val scheduleFee: Double?,
    @SerializedName("schedulable") val schedulable: Int?,
)
