/*
 * Gson request body that sends the access token, a numeric user id and a country-coded phone
 * number under snake_case keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class UserPropertiesForClevertapRequestBody(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("phone_no")
    val phoneNoWithCountryCode: String
)
