/*
 * Gson model for a promotion redeem response with a message, a numeric flag and an error.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class RedeemPromotion(
    @SerializedName("message") val message: String? = null,

    @SerializedName("flag") val flag: Int? = null,

    @SerializedName("error") val error: String? = null,
    var promoCode: String? = null
)
