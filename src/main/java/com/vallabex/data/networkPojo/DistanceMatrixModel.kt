/*
 * Wraps one optional distance result and an optional message read from a Gson response.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null.
 */
data class DistanceMatrixModel(
    @Expose
    @SerializedName("distance")
    val distance: DistanceDMModel? = null,
    //optional params
    @Expose
    @SerializedName("message")
    var message: String? = null
)
