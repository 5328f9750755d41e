package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * One scheduled ride as the server lists it, the fields of presenter.model.FutureSchedule with
 * the coordinates as plain numbers; absent keys stay null.
 */
data class ScheduleFutureRides(
    @SerializedName("pickup_id") val pickupId: String? = null,
    @SerializedName("pickup_location_address") val pickupAddress: String? = null,
    @SerializedName("drop_location_address") val destinationAddress: String? = null,
    @SerializedName("manual_destination_address") val manualDestinationAddress: String? = null,
    @SerializedName("latitude") val pickupLatitude: Double? = null,
    @SerializedName("longitude") val pickupLongitude: Double? = null,
    @SerializedName("op_drop_latitude") val destinationLatitude: Double? = null,
    @SerializedName("op_drop_longitude") val destinationLongitude: Double? = null,
    @SerializedName("pickup_time") val pickupTime: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("modifiable") val modifiable: Int? = null
)
