/*
 * One entry of the login reply's card_details list: two nullable Int flags and a card type string.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class CardDetail(
    val default_card: Int?,
    val payment_type_flag: Int?,
    val card_type: String?
)
