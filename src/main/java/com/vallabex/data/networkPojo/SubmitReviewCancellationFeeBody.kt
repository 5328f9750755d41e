/*
 * Gson request body sending an engagement's cancellation reason; property names already match
 * their JSON keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class SubmitReviewCancellationFeeBody(
    @SerializedName("access_token") val access_token : String,
    @SerializedName("engagement_id") val engagement_id : String,
    @SerializedName("cancellation_reason") val cancellation_reason : String
)
