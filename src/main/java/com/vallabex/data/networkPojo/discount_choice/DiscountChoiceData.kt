package com.vallabex.data.networkPojo.discount_choice

import com.google.gson.annotations.SerializedName

/**
 * A referral discount wins over the campaigns; each campaign lists the choices it offers.
 */
data class DiscountChoiceData(
    @SerializedName("referral_check") val referralCheck: Boolean = false,
    @SerializedName("promo_campaigns") val arrayOfPromoCampaigns: List<PromoCampaign>? = null
)
