/*
 * Holds a nullable Int flag with a latitude and longitude as Doubles.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class BackToBack(
    val flag: Int?,
    val lat: Double?,
    val long: Double?
)
