/*
 * Describes one scheduled ride as Gson reads it, with its request details nested as a
 * ScheduleRidePayloadResponse and its timestamps left as unparsed strings.
 */
package com.vallabex.models

import com.google.gson.annotations.SerializedName

/**
 * pickupAt is filled from the localPickupAt key, the only property whose name differs from its
 * JSON key; error, message and flag share this type with the ride fields.
 */
data class ScheduleRideResponse(
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("customerId")
    val customerId: Int? = null,
    @SerializedName("deletedAt")
    val deletedAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("payload")
    val payload: ScheduleRidePayloadResponse? = null,
    @SerializedName("localPickupAt")
    val pickupAt: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("flag")
    val flag: Int? = null
)
