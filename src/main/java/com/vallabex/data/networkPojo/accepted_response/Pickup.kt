/*
 * Holds an address with latitude and longitude, each possibly null.
 */
package com.vallabex.data.networkPojo.accepted_response

data class Pickup(
    val address: String?,
    val lat: Double?,
    val long: Double?
)
