/*
 * Holds the ride request details kept with a scheduled ride, as Gson maps them from JSON keys that
 * match the property names. Coordinates, fares, distances and times all arrive as strings, so
 * callers must parse them before doing any arithmetic. Only drop_pickup_premium, pgw_discount,
 * premium_charge, premium_region_id and promo_discount are typed as Int, and every field is left
 * null when its key is missing.
 */
package com.vallabex.models

import com.google.gson.annotations.SerializedName

/**
 * duplicate_flag, hybrid_payment_flag, is_favt and pool_ride are strings rather than booleans, so
 * checks on them must compare against the exact text received. Because this is a data class,
 * equals and hashCode cover all thirty-one fields, so two payloads that differ only in
 * location_accuracy are unequal.
 */
data class ScheduleRidePayloadResponse(
    @SerializedName("car_type")
    val car_type: String? = null,
    @SerializedName("current_latitude")
    val current_latitude: String? = null,
    @SerializedName("current_longitude")
    val current_longitude: String? = null,
    @SerializedName("drop_pickup_premium")
    val drop_pickup_premium: Int? = null,
    @SerializedName("duplicate_flag")
    val duplicate_flag: String? = null,
    @SerializedName("est_discounted_fare")
    val est_discounted_fare: String? = null,
    @SerializedName("estimated_distance")
    val estimated_distance: String? = null,
    @SerializedName("estimated_fare")
    val estimated_fare: String? = null,
    @SerializedName("estimated_time")
    val estimated_time: String? = null,
    @SerializedName("hybrid_payment_flag")
    val hybrid_payment_flag: String? = null,
    @SerializedName("is_favt")
    val is_favt: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("location_accuracy")
    val location_accuracy: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("manual_destination_address")
    val manual_destination_address: String? = null,
    @SerializedName("manual_destination_latitude")
    val manual_destination_latitude: String? = null,
    @SerializedName("manual_destination_longitude")
    val manual_destination_longitude: String? = null,
    @SerializedName("nearest_driver_eta")
    val nearest_driver_eta: String? = null,
    @SerializedName("passengers")
    val passengers: String? = null,
    @SerializedName("payment_method")
    val payment_method: String? = null,
    @SerializedName("pgw_discount")
    val pgw_discount: Int? = null,
    @SerializedName("pickup_address")
    val pickup_address: String? = null,
    @SerializedName("pool_fare")
    val pool_fare: String? = null,
    @SerializedName("pool_ride")
    val pool_ride: String? = null,
    @SerializedName("premium_charge")
    val premium_charge: Int? = null,
    @SerializedName("premium_region_id")
    val premium_region_id: Int? = null,
    @SerializedName("promoPgw")
    val promoPgw: String? = null,
    @SerializedName("promo_discount")
    val promo_discount: Int? = null,
    @SerializedName("service_type")
    val service_type: String? = null,
    @SerializedName("share_discount")
    val share_discount: String? = null,
    @SerializedName("timezone_offset")
    val timezone_offset: String? = null
)
