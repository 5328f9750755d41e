/*
 * Gson writes these three required strings to JSON under the snake_case keys named in their
 * annotations.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class MakeDefaultCardBody(
    @SerializedName("card_id")
    val cardId: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("engagement_id")
    val engagement_id:String
)
