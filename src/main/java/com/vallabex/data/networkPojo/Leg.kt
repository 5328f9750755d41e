/*
 * Gson model for a leg's duration and duration_in_traffic. @Expose only takes effect when Gson
 * excludes unannotated fields.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Leg(
    @Expose
    @SerializedName("duration") val duration: Double = 0.0,
    @Expose
    @SerializedName("duration_in_traffic") val durationInTraffic: Double = 0.0
)
