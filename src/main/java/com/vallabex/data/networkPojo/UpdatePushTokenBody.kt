/*
 * Gson payload that sends the access token and FCM token under snake_case JSON keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class UpdatePushTokenBody(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("fcm_token")
    val fcm_token: String
)
