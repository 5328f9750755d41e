/*
 * Holds the server's reply to user registration, with each property read by Gson from the JSON key
 * named in its @SerializedName.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep these
 * values: flags 0, the rest null.
 */
data class UserRegistrationResponse(
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("flag")
    var flag: Int = 0,
    @Expose
    @SerializedName("referral_added_flag")
    var referralAddedFlag: Int = 0,
    @Expose
    @SerializedName("referral_message")
    var referralMessage: String? = null,
    @Expose
    @SerializedName("access_token")
    var access_token: String? = null,
    @Expose
    @SerializedName("user_id")
    val userId: Int? = null,
)
