/*
 * Holds an accepted ride's details: timings, type codes, identifiers, scheduling and an OTP
 * string, with nested driver, pickup, destination, payment and back-to-back records.
 */
package com.vallabex.data.networkPojo.accepted_response

/**
 * Every property is nullable, so each reader must handle a missing value.
 */
data class AcceptedRideInfo(
    val car_type: Int?,
    val destination: Destination?,
    val driver: Driver?,
    val engagement_id: Int?,
    val payment: Payment?,
    val pickup: Pickup?,
    val ride_disclaimer: String?,
    val ride_time: Double?,
    val ride_type: Int?,
    val service_type: Int?,
    val session_id: Int?,
    val wait_time: Double?,
    val start_ride_otp: String?,
    val back_to_back: BackToBack?,
    val schedule_ride_id: Int?,
    val schedule_ride_time: String?,
)
