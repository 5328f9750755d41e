package com.vallabex.data.networkPojo.driver_tip

import com.google.gson.annotations.SerializedName

/**
 * Reply of /provide_tip. flag and data (the tip amount) come as strings; title and error are shown
 * in the error sheets.
 */
data class ProvideTipResponse(
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("data") val data: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("error") val error: String? = null
)
