package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Reply of app_start_mobile_otp_confirm: flag 205 OTP matched, 206 mismatched.
 */
data class OtpVerificationResponse(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null
)
