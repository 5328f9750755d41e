/*
 * Describes one vehicle entry that Gson reads from snake_case JSON keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A missing service_type or car_type key leaves 0, the same as a sent 0.
 */
data class VehicleInfo(
    @Expose
    @SerializedName("service_type")
    val service_type: Int = 0,
    @Expose
    @SerializedName("car_type")
    val car_type: Int = 0,
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @Expose
    @SerializedName("vehicle_name")
    val vehicle_name: String? = null,
)
