/*
 * Holds one saved card's number, token and token expiry as nullable strings.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * The JSON key tokenExpiry maps to the property expiry.
 */
data class EblSavedCardDataModel(
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("tokenExpiry")
    val expiry: String? = null
)
