/*
 * Holds the flag, message and error of a card-delete response read by Gson; each defaults to null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class EblCardDeleteModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null,
)
