/*
 * Holds a card-save response: the delete model's flag, message and error, plus a url, all null
 * when absent.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class EblCardSaveModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
