/*
 * Request body that Gson serializes to a single access_token JSON field.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AccessTokenRequestBody(
    @SerializedName("access_token")
    val access_token: String
)
