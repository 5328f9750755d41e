/*
 * Parses one autocomplete suggestion from JSON. It uses the same keys as PlaceDetailsResult and
 * adds a nested terms object.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a suggestion with no terms or location still parses, and
 * callers must null-check each field before using it.
 */
data class Prediction(
    @SerializedName("provider_type")
    @Expose
    val providerType: String? = null,
    @SerializedName("provider_id")
    @Expose
    val providerId: String? = null,
    @SerializedName("place_id")
    @Expose
    val placeId: String? = null,
    @SerializedName("terms")
    @Expose
    val terms: Terms? = null,
    @SerializedName("location")
    @Expose
    val location: List<Double>? = null
)
