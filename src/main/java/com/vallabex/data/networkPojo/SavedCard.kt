/*
 * Gson model of a stored card: merchant, customer, number, token with its expiry, and brand.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must handle any key the response leaves out.
 */
data class SavedCard(
    @SerializedName("merchant") val merchant: String?,
    @SerializedName("customer") val customer: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("tokenExpiry") val tokenExpiry: String?,
    @SerializedName("card_brand") val card_brand: String?
)
