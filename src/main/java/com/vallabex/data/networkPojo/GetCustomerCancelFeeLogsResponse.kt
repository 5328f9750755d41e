/*
 * Gson reply holding nullable data and date strings and an integer flag.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class GetCustomerCancelFeeLogsResponse(
    @SerializedName("data")
    val data: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("flag")
    val flag: Int?
)
