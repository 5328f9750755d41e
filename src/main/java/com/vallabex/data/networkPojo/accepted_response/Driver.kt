/*
 * Describes a driver's identity, contact, rating, current position and vehicle.
 */
package com.vallabex.data.networkPojo.accepted_response

/**
 * Only appCallingEnabled is non-nullable.
 */
data class Driver(
    val current_lat: Double?,
    val current_lng: Double?,
    val id: Int?,
    val img_url: String?,
    val name: String?,
    val phone: String?,
    val rating: Double?,
    val vehicle_info: VehicleInfo?,
    val appCallingEnabled: Boolean,
)
