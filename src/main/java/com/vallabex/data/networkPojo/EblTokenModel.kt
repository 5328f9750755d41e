/*
 * Gson model for a JSON object that carries a flag, message and error together with a transaction
 * id, authentication token, url, pricing figures and lists of SavedCard and DataPreCreate entries.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Only message has a default, so the other properties must be passed when it is built directly,
 * though any may be null; ob_trxid is read as Int and full_amount as Double into totalCashFare.
 */
data class EblTokenModel(
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("ob_trxid")
    val obTrxid: Int?,
    @SerializedName("authenticationToken")
    val authenticationToken: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("after_discount_amount")
    val afterDiscountAmount: String?,
    @SerializedName("discount")
    val discount: String?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("full_amount")
    val totalCashFare: Double?,
    @SerializedName("ride_end_banner")
    val rideEndBanner: String?,
    @SerializedName("customer")
    val customer:String?,
    @SerializedName("identification")
    val identification:String?,
    @SerializedName("card_list")
    val card: List<SavedCard>?,
    @SerializedName("data")
    val data: List<DataPreCreate>?,
)
