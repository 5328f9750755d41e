package com.vallabex.data.networkPojo.report_ride_model

import com.google.gson.annotations.SerializedName

/**
 * Reply of report_ride; absent keys stay null.
 */
data class ReportRideModel(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
