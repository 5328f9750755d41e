/*
 * Request body of three required strings whose serialized keys equal the property names; amount is
 * sent as text, not a number.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class EblPayWithNewCardBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("engagement_id")
    val engagement_id: String,
    @SerializedName("amount")
    val amount: String
)
