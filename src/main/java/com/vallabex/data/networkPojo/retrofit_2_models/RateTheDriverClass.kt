/*
 * Gson model for the reply to rating a driver, with a numeric flag and log, message and error
 * texts.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class RateTheDriverClass(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("log") val log: String? = null,
    @SerializedName("having_promo") val havingPromo: Int? = null,
    @SerializedName("is_favorite") val isFavorite: Int? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null
)
