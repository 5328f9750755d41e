/*
 * Response wrapper where the JSON key data fills expiredFareData, and all four fields are
 * nullable.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class ExpiredFare(
    @SerializedName("data")
    val expiredFareData: List<ExpiredFareData>?,
    val error: String?,
    val flag: Int?,
    val message: String?
)
