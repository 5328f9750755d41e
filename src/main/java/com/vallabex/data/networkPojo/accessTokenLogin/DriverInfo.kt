/*
 * Holds a driver's id, name, rating and image; any of them may be null.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class DriverInfo(
    val driver_rating: Int?,
    val id: Int?,
    val name: String?,
    val user_image: String?
)
