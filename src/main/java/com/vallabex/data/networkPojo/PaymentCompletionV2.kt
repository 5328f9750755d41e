/*
 * Gson-mapped response for a payment completion check, holding result entries plus flag, message
 * and error, all nullable.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PaymentCompletionV2(
    @SerializedName("data")
    val data: List<PaymentCompletionV2Data>?,
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: String?
)
