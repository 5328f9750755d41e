/*
 * Gson request body for an engagement's rating, feedback and driver id; all fields are non-null
 * Strings, so ratings are sent as text.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class SubmitFeedbackBody(
    @SerializedName("access_token") val accessToken : String,
    @SerializedName("given_rating") val givenRating : String,
    @SerializedName("engagement_id") val engagementId : String,
    @SerializedName("driver_id") val driverId : String,
    @SerializedName("feedback") val feedback : String,
    @SerializedName("sticker999") val sticker999 : String
)
