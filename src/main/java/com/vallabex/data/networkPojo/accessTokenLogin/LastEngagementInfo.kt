/*
 * Holds one ride engagement as plain values: driver and car details, pickup and destination
 * coordinates, fare, wait and payment fields, schedule data and a nested BackToBack value. It has
 * no logic of its own; Kotlin generates equals, hashCode, copy and toString from every constructor
 * property.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

/**
 * Every property is nullable except appCallingEnabled, which has no default and must always be
 * passed; ride_otp is the only one with a default, null, so callers may leave it out.
 */
data class LastEngagementInfo(
    val accept_time: String?,
    val arrival_time: Double?,
    val car_name: String?,
    val car_type: Int?,
    val current_location_latitude: Double?,
    val current_location_longitude: Double?,
    val driver_car_direction_angle: Double?,
    val driver_car_image: String?,
    val driver_car_no: String?,
    val driver_id: Int?,
    val engagement_id: Int?,
    val estimated_fare: String?,
    val free_ride: Int?,
    val is_arrived: Int?,
    val is_payment_successful: Int?,
    val payment_method: Int?,
    val manual_destination_address: String?,
    val manual_destination_latitude: Double?,
    val manual_destination_longitude: Double?,
    val map_image_url: String?,
    val phone_no: String?,
    val pickup_latitude: Double?,
    val pickup_location_address: String?,
    val pickup_longitude: Double?,
    val rating: Double?,
    val service_type: Int?,
    val session_id: Int?,
    val status: Int?,
    val user_image: String?,
    val user_name: String?,
    val wait_time: Int?,
    val wait_time_started: Int?,
    val back_to_back: BackToBack?,
    val schedule_ride_id: Int?,
    val schedule_ride_time: String?,
    val appCallingEnabled: Boolean,
    val ride_otp: String? = null
)
