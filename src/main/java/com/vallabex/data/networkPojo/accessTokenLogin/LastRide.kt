/*
 * Holds the fare, payment, driver and trip figures of one ride as a plain data class with no
 * behaviour of its own.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

/**
 * Every property is nullable with no default, so each must be passed, possibly as null. Callers
 * must null-check before use, and flags and methods arrive as raw Int codes.
 */
data class LastRide(
    val automatic_payment: Int?,
    val booking_fee: Double?,
    val car_type: Int?,
    val payment_method: Int?,
    val clean_care_charge: Double?,
    val co2_saved: Double?,
    val defaulter_flag: Int?,
    val discount: Double?,
    val distance_travelled: Double?,
    val driver_info: DriverInfo?,
    val end_ride_disclaimer: String?,
    val engagement_id: Int?,
    val fare: Double?,
    val paid_by_customer: Double?,
    val fare_factor: Double?,
    val hybrid_payment: Int?,
    val is_payment_successful: Int?,
    val penalty_charge: Double?,
    val promo_code: String?,
    val status: Int?,
    val service_type: Int?,
    val total_ride_time: Double?,
    val wait_time: Double?,
    val wallet_paid: Double?
)
