package com.vallabex.data.networkPojo.ssl

import com.google.gson.annotations.SerializedName

/**
 * One SSLCommerz session: the gateway page to open and its payment id; either may be absent.
 */
data class Data(
    @SerializedName("ssl_url") val sslUrl: String? = null,
    @SerializedName("payment_id") val paymentId: String? = null
)
