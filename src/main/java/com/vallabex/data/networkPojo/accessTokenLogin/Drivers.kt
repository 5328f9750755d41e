/*
 * Bundles nullable car type, fare and timing numbers with two untyped lists.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class Drivers(
    val carMemo: List<Any>?,
    val car_type: Int?,
    val data: List<Any>?,
    val expiry_min: Int?,
    val fare_factor: Int?,
    val nearest_time: Int?
)
