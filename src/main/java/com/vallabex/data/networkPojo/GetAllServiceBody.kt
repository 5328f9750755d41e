/*
 * Gson request body carrying an access token, pickup and destination coordinates, and a payment
 * method, plus nullable service type, promo, battery, insurance and schedule fields.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * The coordinates are strings, so callers format them before building the body; schedule_time
 * defaults to null, and Gson's default output leaves out null fields.
 */
data class GetAllServiceBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("pickup_latitude")
    val pickup_latitude: String,
    @SerializedName("pickup_longitude")
    val pickup_longitude: String,
    @SerializedName("destination_latitude")
    val destination_latitude: String,
    @SerializedName("destination_longitude")
    val destination_longitude: String,
    @SerializedName("payment_method")
    val payment_method: String,
    @SerializedName("fixed_service_type")
    val fixed_service_type: String?,
    @SerializedName("promoPgw")
    val promoPgw: String?,
    @SerializedName("battery_percentage")
    val batteryPercentage: String?,
    @SerializedName("insurance_status")
    val insuranceStatus: Int?,
    @SerializedName("schedule_time")
    val schedule_time: String? = null
)
