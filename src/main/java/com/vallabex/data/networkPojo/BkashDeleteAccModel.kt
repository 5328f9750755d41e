/*
 * Gson maps a response carrying only a numeric flag and a message.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashDeleteAccModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
