/*
 * Request body pairing an access token with a corporate email and its OTP under snake_case JSON
 * keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AddCardBody(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("corporate_email") val corporateEmail: String,
    @SerializedName("corporate_otp") val corporateOtp: String
)
