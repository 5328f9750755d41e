/*
 * Gson deserializes a response holding a numeric flag, a message and a list of account data
 * entries.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashAddAccModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<AddBkashAccData>? = null,
)
