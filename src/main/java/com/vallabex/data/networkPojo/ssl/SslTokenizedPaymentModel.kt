/*
 * Gson maps the JSON keys "data", "flag" and "message" here; every field is nullable, so missing
 * keys yield null.
 */
package com.vallabex.data.networkPojo.ssl

import com.google.gson.annotations.SerializedName

data class SslTokenizedPaymentModel(
    @SerializedName("data") val `data`: List<Data>?,
    @SerializedName("flag") val flag: Int?,
    @SerializedName("message") val message: String?
)
