/*
 * Gson fills this token response from the access_token, engagement_id and amount keys, each read
 * as a String.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class EblTokenReturnBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("engagement_id")
    val engagementId: String,
    @SerializedName("amount")
    val amount: String
)
