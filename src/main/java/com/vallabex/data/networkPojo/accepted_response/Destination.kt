/*
 * Pairs an address with optional latitude and longitude.
 */
package com.vallabex.data.networkPojo.accepted_response

data class Destination(
    val address: String?,
    val lat: Double?,
    val long: Double?
)
