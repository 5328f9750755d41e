/*
 * Gson request body pairing an access token with an integer engagement id.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class GetCustomerCancelFeeLogsBody (

    @SerializedName("access_token")
    val access_token: String,

    @SerializedName("engagement_id")
    val engagement_id: Int
)
