package com.vallabex.data.networkPojo.discount_choice

import com.google.gson.annotations.SerializedName

/**
 * One row of the discount choice sheet; type is the coupon code sent with the ride request.
 */
data class DiscountChoice(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null
)
