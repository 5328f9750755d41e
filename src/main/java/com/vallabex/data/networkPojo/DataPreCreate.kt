/*
 * Holds one integer payment-success flag, which is zero unless a value is supplied.
 */
package com.vallabex.data.networkPojo

data class DataPreCreate(
    val isPaymentSuccessful: Int = 0,
)
