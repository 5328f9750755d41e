/*
 * Request body for scheduling a ride: a pickup time string, the nested service request payload,
 * and an already_scheduled integer.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class ScheduleRideRequestBody(
    @SerializedName("pickupAt")
    val pickupAt: String,
    @SerializedName("payload")
    val payload: BaseRequestServiceBody,
    @SerializedName("already_scheduled")
    val already_scheduled: Int,
)
