/*
 * Wraps a list of EblSavedCardDataModel entries with flag, error and message fields.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a no-argument constructor exists for building an empty
 * instance.
 */
data class EblSavedCardsModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<EblSavedCardDataModel>? = null
)
