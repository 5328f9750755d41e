/*
 * Wraps a nullable list of routes, read from the JSON key routes.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Direction(
    @field:Expose
    @field:SerializedName("routes")
    val routes: List<Route>? = null
)
