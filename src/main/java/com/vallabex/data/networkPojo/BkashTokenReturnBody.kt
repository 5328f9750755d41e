/*
 * Holds an access token, engagement id and amount as required strings under snake_case JSON keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashTokenReturnBody(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("engagement_id") val engagementId: String,
    @SerializedName("amount") val amount: String
)
