/*
 * Holds a hub location response parsed by Gson: the hub list, a hub count and an integer
 * operational flag, each nullable.
 */
package com.vallabex.data.networkPojo.hub_location

import com.google.gson.annotations.SerializedName

data class ExpressHubLocationResp(
    @SerializedName("data")
    val hubList: List<HubDetails>?,
    @SerializedName("no_of_hubs")
    val noOfHubs: Int?,
    @SerializedName("is_operational")
    val isOperational: Int?,
)
