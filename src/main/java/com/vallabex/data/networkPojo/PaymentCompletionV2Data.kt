/*
 * One Gson-mapped result entry carrying isPaymentSuccessful as a nullable Int.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class PaymentCompletionV2Data(
    @SerializedName("isPaymentSuccessful")
    val isPaymentSuccessful: Int?
)
