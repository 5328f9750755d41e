package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Reply of a card save; url is the bank page to open, absent keys stay null.
 */
data class EblCardSaveResponse(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("url") val url: String? = null
)
