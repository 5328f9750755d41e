/*
 * Uses the same three JSON keys as BkashTokenReturnBody, but the Kotlin property names are also
 * snake_case.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashTokenizedBody(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("engagement_id") val engagement_id: String,
    @SerializedName("amount") val amount: String
)
