package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Reply of /change_default_credit_card; absent keys stay null.
 */
data class MakeDefaultCardResponse(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
