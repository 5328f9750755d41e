/*
 * Holds optional bkash_url, nagad_url and payment_id values, and each field defaults to null when
 * absent.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BkashTokenizedPaymentData(
    @SerializedName("bkash_url")
    val bkashUrl: String? = null,
    @SerializedName("nagad_url")
    val nagadUrl: String? = null,
    @SerializedName("payment_id")
    val paymentid: String? = null,
)
