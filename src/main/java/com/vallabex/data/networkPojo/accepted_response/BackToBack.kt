/*
 * Pairs an integer flag with an optional latitude and longitude.
 */
package com.vallabex.data.networkPojo.accepted_response

data class BackToBack(
    val flag: Int?,
    val lat: Double?,
    val long: Double?
)
