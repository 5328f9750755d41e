/*
 * Gson-mapped discount response; the JSON key message lands in msg, and msg and data default to
 * null.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PaymentMethodDiscount(
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("message")
    val msg: String? = null,
    @SerializedName("data")
    val data: List<PaymentMethodDiscountData>? = null
)
