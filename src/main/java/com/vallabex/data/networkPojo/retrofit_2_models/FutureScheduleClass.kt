/*
 * Gson model for the list of future scheduled rides, with the terms text, a numeric flag and an
 * optional error.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class FutureScheduleClass(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("schedules") val scheduleFutureRides: List<ScheduleFutureRides>? = null,
    @SerializedName("terms") val terms: String? = null,
    @SerializedName("error") val error: String? = null
)
