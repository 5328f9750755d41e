/*
 * Wraps a flag, a message and a list of BkashTokenizedPaymentData entries, each nullable with a
 * null default.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashTokenizedPaymentModel(
    @SerializedName("flag")
    val flag: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<BkashTokenizedPaymentData>? = null,
)
