/*
 * Gson-mapped reply holding a result object and a source string; both stay null when the JSON
 * omits them.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodeResponse(
    @SerializedName("result")
    @Expose
    val result: RevGeoResult? = null,

    @SerializedName("source")
    @Expose
    val source: String? = null,
)
