/*
 * Holds the total fare, discount and tip as nullable Doubles, so any may be absent.
 */
package com.vallabex.data.networkPojo

data class FareInfo(
    val totalFare: Double?,
    val discount: Double?,
    val tip: Double?
)
