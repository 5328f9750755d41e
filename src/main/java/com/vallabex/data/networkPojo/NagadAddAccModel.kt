package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Reply of /save_nagad: data holds the Nagad page to open; absent keys stay null.
 */
data class NagadAddAccModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<AddNagadAccData>? = null,
)
