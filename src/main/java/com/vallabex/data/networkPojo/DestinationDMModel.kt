/*
 * A named destination whose location is a mutable list of doubles; both fields are nullable vars
 * that default to null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DestinationDMModel(
    @field:Expose
    @field:SerializedName("name")
    var name: String? = null,
    @field:Expose
    @field:SerializedName("location")
    var location: MutableList<Double>? = null
)
