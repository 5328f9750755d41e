/*
 * Holds fare estimate inputs: distance and time as strings, premium charges as doubles, and
 * integer ids.
 */
package com.vallabex.data.networkPojo

data class UpfrontFareValue(
    val estimated_distance: String,
    val estimated_time: String,
    val car_type: String,
    val serviceType: Int,
    val premium_charge: Double,
    val drop_pickup_premium: Double,
    val premium_region_id: Int

)
