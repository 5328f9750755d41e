/*
 * Request body for paying a fare. It uses the same keys as ParcelPaymentBody but has no
 * actual_fare and no bkashDirectCharge.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required String, so amounts and flags travel as text exactly as the caller
 * gives them.
 */
data class PayFareBody(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("tip")
    val tip: String,

    @SerializedName("engagement_id")
    val engagementId: String,

    @SerializedName("payment_method")
    val paymentMethod: String,

    @SerializedName("to_pay")
    val toPay: String,

    @SerializedName("transaction_id")
    val transaction_id: String,

    @SerializedName("wallet_flag")
    val wallet: String
)
