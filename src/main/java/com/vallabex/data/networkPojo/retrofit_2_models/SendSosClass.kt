package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of /send_sos; absent keys stay null.
 */
data class SendSosClass(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
