/*
 * Request body changing a scheduled ride's pickup time and status, both required strings.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class ScheduleRideEditRequestBody(
    @SerializedName("pickupAt")
    val pickupAt: String,
    @SerializedName("status")
    val status: String,
)
