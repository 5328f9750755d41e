/*
 * Gson fills this driver ping from its JSON keys; every field is nullable, so a missing key stays
 * null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PusherDriverPingModel(
    @SerializedName("bearing")
    val bearing: Double?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("driver")
    val driver: Driver?,
    @SerializedName("driver_id")
    val driverId: Int?,
    @SerializedName("position")
    val position: List<Double>?,
    @SerializedName("status")
    val status: String?
)
