/*
 * Holds vehicle name, number and map image, each nullable.
 */
package com.vallabex.data.networkPojo.accepted_response

data class VehicleInfo(
    val map_vehicle_img: String?,
    val name: String?,
    val number: String?
)
