/*
 * Gson request body carrying an access token and engagement id under snake_case JSON keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class SkipFeedBackBody(
    @SerializedName("access_token") val  accessToken : String,
    @SerializedName("engagement_id") val engagementId : String,
    @SerializedName("sticker999") val sticker999 : String
)
