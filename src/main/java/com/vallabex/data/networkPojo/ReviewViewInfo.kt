/*
 * Immutable data class holding fare, discount, tip and driver image values; only serviceType is
 * non-nullable.
 */
package com.vallabex.data.networkPojo

data class ReviewViewInfo(
    val totalFare: Double?,
    val discount: Double?,
    val tip: Double?,
    val driverImageURl: String?,
    val driverImageName: String?,
    val serviceType: String
)
