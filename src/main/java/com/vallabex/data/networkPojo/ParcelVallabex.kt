/*
 * Gson-mapped parcel session data: session id, start time, engagement id, rating, status fields
 * and current coordinates, all nullable.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * current_long and current_lat have no defaults, so Kotlin callers must pass them explicitly;
 * every other field may be omitted.
 */
data class ParcelVallabex(
    @field:SerializedName("log") val log: String? = null,
    @field:SerializedName("flag") val flag: Int? = null,
    @field:SerializedName("session_id") val sessionId: Int? = null,
    @field:SerializedName("start_time") val startTime: String? = null,
    @field:SerializedName("error") val error: String? = null,
    @field:SerializedName("current_long") val current_long: Double?,
    @field:SerializedName("current_lat") val current_lat: Double?,
    @field:SerializedName("engagement_id") val engagement_id: String? = null,
    @field:SerializedName("rating") val rating: String? = null
)
