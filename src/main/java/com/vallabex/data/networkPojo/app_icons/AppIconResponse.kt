/*
 * Gson maps one service entry from JSON, using the snake_case keys named on each field.
 */
package com.vallabex.data.networkPojo.app_icons

import com.google.gson.annotations.SerializedName

/**
 * vehicleInfo is nullable and holds one VehicleInformation per listed vehicle.
 */
data class AppIconResponse(

    @SerializedName("service_name") val serviceName: String,
    @SerializedName("service_request_logo") val serviceRequestLogo: String,
    @SerializedName("vehicle_info") val vehicleInfo: List<VehicleInformation>?,
    @SerializedName("service_id") val serviceId: Int
)
