package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The origin of a distance-matrix element, shaped like DestinationDMModel.
 */
data class OriginDMModel(
    @field:Expose
    @field:SerializedName("name")
    var name: String? = null,
    @field:Expose
    @field:SerializedName("location")
    var location: MutableList<Double>? = null
)
