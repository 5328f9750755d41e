/*
 * One entry of DriverLocationClass's data list: a user id, current coordinates, direction angle
 * and manual destination.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null; SerializedName maps the snake_case JSON keys
 * onto these camelCase names.
 */
data class DriverLocationClassData(

	@SerializedName("manual_destination_latitude")
	val manualDestinationLatitude: Double? = null,

	@SerializedName("manual_destination_longitude")
	val manualDestinationLongitude: Double? = null,

	@SerializedName("manual_destination_address")
	val manualDestinationAddress: String? = null,

	@SerializedName("user_id")
	val userId: Int? = null,

	@SerializedName("current_location_latitude")
	val currentLocationLatitude: Double? = null,

	@SerializedName("current_location_longitude")
	val currentLocationLongitude: Double? = null,

	@SerializedName("driver_car_direction_angle")
	val driverCarDirectionAngle: Double? = null
)
