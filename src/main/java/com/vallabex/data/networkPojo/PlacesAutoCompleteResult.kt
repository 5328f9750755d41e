/*
 * Wraps an autocomplete JSON reply, which holds an optional message and a list of Prediction
 * entries.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either field is null when its key is absent from the reply.
 */
data class PlacesAutoCompleteResult(
    @SerializedName("message")
    @Expose
    val message: String? = null,

    @SerializedName("predictions")
    @Expose
    val predictions: List<Prediction>? = null
)
