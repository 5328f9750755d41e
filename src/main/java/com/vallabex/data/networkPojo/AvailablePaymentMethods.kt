/*
 * Lists saved credit cards alongside an error message, a flag and a payment-availability integer.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AvailablePaymentMethods(
    @SerializedName("list_credit_cards") val listCreditCards : List<ListCreditCard>? = ArrayList(),
    @SerializedName("error") var error: String? = null,
    @SerializedName("flag") var flag: Int? = null,
    @SerializedName("is_payment_available") val isPaymentAvailable: Int? = 1,
)
