/*
 * Gson model for the response to removing a pickup schedule, carrying a flag, a message and an
 * error.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemovePickupScheduleClass(
    @Expose @SerializedName("flag") private val flag: Int? = null,
    @Expose @SerializedName("message") private val message: String? = null,
    @Expose @SerializedName("error") private val error: String? = null
)
