package com.vallabex.data.networkPojo.discount_choice

import com.google.gson.annotations.SerializedName

/**
 * Reply of /multiple_discount_check_v2; data is null when the server sends none.
 */
data class DiscountChoiceResponse(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: DiscountChoiceData? = null
)
