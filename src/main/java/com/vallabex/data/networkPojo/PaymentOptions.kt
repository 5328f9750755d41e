/*
 * Holds a nullable Int for each of the bkash, card and nagad channels.
 */
package com.vallabex.data.networkPojo

data class PaymentOptions(
    val bkash: Int?,
    val card: Int?,
    val nagad: Int?
)
