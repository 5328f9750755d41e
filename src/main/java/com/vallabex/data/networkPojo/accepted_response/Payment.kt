/*
 * Holds payment amounts as nullable fields; flags such as is_payment_successful are Int values,
 * not Boolean.
 */
package com.vallabex.data.networkPojo.accepted_response

data class Payment(
    val discount: Double?,
    val estimated_fare: Double?,
    val fare_factor: Double?,
    val is_payment_successful: Int?,
    val is_promo_applied: Int?,
    val payment_method: Int?,
    val penalty_charge: Double?,
    val ride_fare: Double?,
    val tip: Double?,
    val wallet_paid: Double?
)
