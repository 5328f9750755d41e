/*
 * Gson-mapped payment reply with a url, integer success and flag values, and message or error
 * text.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * null or 0.
 */
data class QuickPayResponse(
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @Expose
    @SerializedName("isPaymentSuccessful")
    val isPaymentSuccessful: Int = 0,
    @Expose
    @SerializedName("flag")
    val flag: Int = 0,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("error")
    val error: String? = null
)
