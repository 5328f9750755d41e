/*
 * Maps the error, log and flag JSON keys onto nullable properties, with flag read as an Int.
 */
package com.vallabex.data.networkPojo.promo

import com.google.gson.annotations.SerializedName

data class SetDefaultResponse (
    @SerializedName("error")
    val errorString: String?,
    @SerializedName("log")
    val logString: String?,
    @SerializedName("flag")
    val flagString: Int?
)
