package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of /skip_rating_by_customer; having_promo is an integer, null when missing.
 */
data class SkipRatingByCustomerClass(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("having_promo") val havingPromo: Int? = null
)
