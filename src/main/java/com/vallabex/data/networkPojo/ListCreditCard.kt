/*
 * Holds one card entry that Gson parses from JSON, with each property bound to the snake_case key
 * named in its SerializedName annotation.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null; only
 * details is read-only.
 */
data class ListCreditCard(
    @SerializedName("card_type")
    var cardType: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("last4_digits")
    var last4Digits: String? = null,
    @SerializedName("payment_type_flag")
    var paymentTypeFlag: Int? = null,
    @SerializedName("default_card")
    var defaultCard: Int? = null,
    @SerializedName("card_added_on")
    var cardAddedOn: String? = null,
    @SerializedName("corp_email")
    var corpEmail: String? = null,
    @SerializedName("credit_limit")
    var creditLimit: Double? = null,
    @SerializedName("valid_till")
    var validTill: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("available_balance")
    var availableBalance: Double? = null
)
