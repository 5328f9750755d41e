/*
 * Request body that Gson turns into JSON to ask for a driver. It carries the pickup point and
 * address, a manually chosen destination, fare, time and distance estimates with their discounts
 * and premium charges, plus the access token, OTP and payment method. Each Kotlin property is sent
 * under its @SerializedName key, so renaming a property changes nothing on the wire. Changing a
 * key string does change the JSON.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Keys mix snake_case and camelCase ("promoPgw", "surchargeAmount"). Only surchargeAmount may be
 * null; with Gson's default settings a null value is left out of the JSON.
 */
data class ChooseDriverRequestBody(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("manual_destination_latitude") val manual_destination_latitude: Double,
    @SerializedName("manual_destination_address") val manual_destination_address: String,
    @SerializedName("manual_destination_longitude") val manual_destination_longitude: Double,
    @SerializedName("car_type") val car_type: Int,
    @SerializedName("service_type") val service_type: Int,
    @SerializedName("est_discounted_fare") val est_discounted_fare: Double,
    @SerializedName("duplicate_flag") val duplicate_flag: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("timezone_offset") val timezone_offset: Int,
    @SerializedName("pickup_address") val pickup_address: String,
    @SerializedName("pgw_discount") val pgw_discount: Double,
    @SerializedName("promo_discount") val promo_discount: Double,
    @SerializedName("estimated_fare") val estimated_fare: Double,
    @SerializedName("estimated_time") val estimated_time: Double,
    @SerializedName("estimated_distance") val estimated_distance: Double,
    @SerializedName("promoPgw") val promoPgw: String,
    @SerializedName("drop_pickup_premium") val drop_pickup_premium: Double,
    @SerializedName("premium_charge") val premium_charge: Double,
    @SerializedName("premium_region_id") val premium_region_id: Int,
    @SerializedName("otp") val otp: Int,
    @SerializedName("payment_method") val paymentMethod: Int,
    @SerializedName("surchargeAmount") val surchargeAmount: Double?,
)
