/*
 * Holds one origin-to-destination distance result that Gson reads from JSON, with nested origin
 * and destination objects plus distance and duration figures.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON leaves null, 0.0 or 0.
 */
data class DistanceDMModel(
    //optional params
    @Expose
    @SerializedName("origin")
    var origin: OriginDMModel? = null,
    @Expose
    @SerializedName("destination")
    var destination: DestinationDMModel? = null,
    @Expose
    @SerializedName("distance")
    var distance: Double = 0.0,
    @Expose
    @SerializedName("duration")
    var duration: Int = 0,
    @Expose
    @SerializedName("duration_in_traffic")
    var durationInTraffic: Int = 0
)
