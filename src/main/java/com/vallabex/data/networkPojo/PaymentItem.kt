/*
 * Mutable record of one saved payment method, with no Gson key annotations; only id,
 * paymentTypeFlag and availableBalance are non-nullable.
 */
package com.vallabex.data.networkPojo

data class PaymentItem(
    var cardType: String?,
    var id: Int,
    var last4Digits: String?,
    var paymentTypeFlag: Int,
    var defaultCard: Int?,
    var cardAddedOn: String?,
    var corpEmail: String?,
    var creditLimit: Double?,
    var varidTill: String?,
    var details: String?,
    var availableBalance: Double
)
