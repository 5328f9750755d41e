/*
 * Gson model for a logout response made of a log text, an error text and a numeric flag.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class LogoutClass(
    @SerializedName("log") val log: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("flag") val flag: Int? = null
)
