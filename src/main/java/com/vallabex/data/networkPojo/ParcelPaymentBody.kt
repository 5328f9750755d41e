/*
 * Request body that sends a parcel-delivery payment as JSON through Gson. Each property is written
 * under the key given in its SerializedName. Every value is text except bkashDirectCharge.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * bkashDirectCharge defaults to 0, so callers may leave it out. Because it is a non-null Int, Gson
 * still writes it.
 */
data class ParcelPaymentBody(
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

    @SerializedName("actual_fare")
    val actual_fare: String,

    @SerializedName("wallet_flag")
    val wallet: String,

    @SerializedName("bkashDirectCharge")
    val bkashDirectCharge: Int=0

)
