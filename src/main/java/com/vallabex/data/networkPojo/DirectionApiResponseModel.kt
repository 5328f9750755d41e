/*
 * Holds the direction and message read from JSON; turnOffMapClear lacks Expose, so a Gson that
 * reads only exposed fields leaves it false.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DirectionApiResponseModel(
    @field:Expose
    @field:SerializedName("direction")
    val direction: Direction? = null,
    @field:Expose
    @field:SerializedName("message")
    val message: String? = null,
    var turnOffMapClear: Boolean = false,
)
