/*
 * Request body that Gson serializes to JSON. Each property is written under the snake_case key in
 * its @SerializedName, so renaming a Kotlin property leaves the JSON unchanged. The pickup
 * latitude and longitude are sent as strings, while the manual destination coordinates are sent as
 * doubles.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class InsertScheduleRideBody (
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("pickup_time")
    val pickUpTime: String,
    @SerializedName("car_type")
    val carType: Int,
    @SerializedName ("manual_destination_latitude")
    val manualLatitude: Double,
    @SerializedName("manual_destination_longitude")
    val manualLongitude: Double,
    @SerializedName("manual_destination_address")
    val manualAddress: String,
    @SerializedName("offset")
    val offset: String,
    @SerializedName("payment_method")
    val payment_method : String
)
