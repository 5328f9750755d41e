/*
 * Gson maps a tokenized-payment JSON reply onto these nullable fields, so any absent key reads as
 * null.
 */
package com.vallabex.data.networkPojo.amex

import com.google.gson.annotations.SerializedName

data class AmexTokenizedPaymentModel (
    @SerializedName("url"   ) val url   : String?,
    @SerializedName("flag"  ) val flag  : Int?,
    @SerializedName("message") val message : String?,
    @SerializedName("error") val error :String?
)
