/*
 * Wraps one page of scheduled rides together with the cursor Gson reads alongside it.
 */
package com.vallabex.models

import com.google.gson.annotations.SerializedName

data class ScheduleRideHistoryResponse(
    @SerializedName("cursor")
    val cursor: Cursor? = null,
    @SerializedName("data")
    val scheduleData: List<ScheduleRideResponse>? = null
)
