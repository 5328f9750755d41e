/*
 * Request body for reporting a ride incident; Gson maps each non-null string field to its
 * snake_case JSON key.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class ReportRideBody(
    @SerializedName("access_token")
    val access_token:String,
    @SerializedName("engagement_id")
    val engagement_id:String,
    @SerializedName("incident_description")
    val incident_description: String,
    @SerializedName("incident_type")
    val incident_type: String
)
