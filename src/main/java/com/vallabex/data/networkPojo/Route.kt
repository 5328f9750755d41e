/*
 * Gson-mapped route with an identifier, summary text, a line as nested lists of numbers, and its
 * Leg list.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class Route(
    @Expose
    @SerializedName("uuid")
    val uuid: String? = null,
    @Expose
    @SerializedName("summary")
    val summary: String? = null,
    @Expose
    @SerializedName("line")
    val line: List<List<Double>>? = null,
    @Expose
    @SerializedName("legs")
    val legs: List<Leg>? = null
)
