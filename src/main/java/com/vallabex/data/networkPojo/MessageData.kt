/*
 * Gson fills message, flag and error from a JSON object, and any key that is missing leaves its
 * property null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("flag")
    val flag: Int? =null,
    @SerializedName("error") val error: String?=null
)
