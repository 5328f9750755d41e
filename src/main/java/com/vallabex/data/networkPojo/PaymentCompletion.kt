/*
 * Gson-parsed result of finishing a payment. Every field is nullable and stays null when its key
 * is missing.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PaymentCompletion(
    @field:SerializedName("error")
    val error: String? = null,

    @field:SerializedName("flag")
    val flag: Int? = null,

    @field:SerializedName("isPaymentSuccessful")
    val isPaymentSuccessful: Int? = null,

    @field:SerializedName("log")
    val log: String? = null
)
