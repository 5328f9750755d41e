package com.vallabex.data.networkPojo.discount_choice

import com.google.gson.annotations.SerializedName

/**
 * info is null or empty when the campaign offers nothing for this ride.
 */
data class PromoCampaign(
    @SerializedName("info") val info: List<DiscountChoice>? = null
)
