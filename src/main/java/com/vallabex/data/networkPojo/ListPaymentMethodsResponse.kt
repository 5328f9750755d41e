package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * The payment-method list as the payments screen reads it; entries may be null.
 */
data class ListPaymentMethodsResponse(
    @SerializedName("list_credit_cards") val list_credit_card: List<ListCreditCard?>? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("error") val error: String? = null
)
