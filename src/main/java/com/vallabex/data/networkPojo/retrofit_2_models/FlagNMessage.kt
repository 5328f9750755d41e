/*
 * Gson model for a response holding a numeric flag with an optional error and message.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class FlagNMessage(
    @SerializedName("error") val error: String? = null,
    @SerializedName("flag") val flag: Int?,
    @SerializedName("message") val message: String? = null
)
