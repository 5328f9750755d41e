/*
 * Request body with a token, a mode, a pagination switch and a limit; the offset property is sent
 * under the JSON key page.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class BookingHistoryReqBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("current_mode")
    val current_mode: Int,
    @SerializedName("is_pagination")
    val is_pagination: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("page")
    val offset: Int,
)
