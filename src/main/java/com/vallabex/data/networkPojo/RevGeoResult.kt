/*
 * Reverse-geocode result; both addresses default to null, and @Expose keeps them when Gson filters
 * by exposure.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RevGeoResult(
    @Expose
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @Expose
    @SerializedName("short_address")
    val short_address: String? = null
)
