/*
 * Parses a fare estimate response in which every parameter has a default, so Kotlin also emits a
 * no-arg constructor and absent keys leave flag at 0 and the rest null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FareEstimateModel(
    @Expose
    @SerializedName("flag")
    var flag: Int = 0,
    @Expose
    @SerializedName("uuid")
    var getAllServiceUuid : String? = null,
    @Expose
    @SerializedName("fare_estimate")
    var fareEstimate: List<FareEstimate>? = null,
    @Expose
    @SerializedName("error")
    var error: String? = null,
    @Expose
    @SerializedName("polyine")
    var polyine : List<List<Double>>? = null
)
