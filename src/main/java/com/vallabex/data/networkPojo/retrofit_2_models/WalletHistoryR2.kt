/*
 * Gson model of a wallet response with error, log and flag status fields, the wallet amount and
 * the loyalty point total.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so all five must be passed when built in Kotlin; the four var fields
 * stay mutable afterwards.
 */
data class WalletHistoryR2(
    @field:SerializedName("error")
    var error: String?,
    @field:SerializedName("flag")
    var flag: Int?,
    @field:SerializedName("log")
    var log: String?,
    @field:SerializedName("wallet_amount")
    var walletAmount: Double?,
    @SerializedName("total_loyal_points")
    val totalLoyalPoints: Int?
)
