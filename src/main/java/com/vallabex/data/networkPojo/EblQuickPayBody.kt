/*
 * Gson maps each of the five non-null string properties to the matching snake_case JSON key, with
 * amount kept as text.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Because amount is a String, its JSON value keeps whatever formatting the caller builds.
 */
data class EblQuickPayBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("engagement_id")
    val engagement_id: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("card_number")
    val card_number: String,
    @SerializedName("service_type")
    val service_type: String
)
