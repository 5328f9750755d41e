/*
 * Top-level JSON reply for a place-details request, nesting one PlaceDetailsResult beside a
 * message.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The result field is null when the reply has no result key.
 */
data class PlacesDetailsModel(
    @SerializedName("result")
    @Expose
    val result: PlaceDetailsResult? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null
)
