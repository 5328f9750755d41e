/*
 * One discount entry keyed by payment_method, with optional title and body text that default to
 * null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PaymentMethodDiscountData(
    @SerializedName("payment_method")
    val payment_method: Int?,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("body")
    val body: String? = null
)
