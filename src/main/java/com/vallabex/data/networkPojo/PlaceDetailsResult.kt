/*
 * Parses one place's details from JSON, mapping each snake_case key onto a camelCase property.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A key that is absent leaves its field null, and the length and order of the location list are
 * not checked here.
 */
data class PlaceDetailsResult(
    @SerializedName("provider_type")
    @Expose
    val providerType: String? = null,
    @SerializedName("provider_id")
    @Expose
    val providerId: String? = null,
    @SerializedName("place_id")
    @Expose
    val placeId: String? = null,
    @SerializedName("location")
    @Expose
    val location: List<Double>? = null
)
