/*
 * Holds a ride request or engagement message as Gson reads and writes it, with each
 * @SerializedName key mapped onto a Kotlin property, so a property name can differ from its JSON
 * key. Every property is nullable, so an absent key gives null rather than a failure. The class
 * extends BaseResponse, so it adds these fields to the ones that type declares.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName
import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.data.networkPojo.SpecialService

/**
 * Only tittle and car_type have no default, so Kotlin callers must pass both. The JSON key "data"
 * fills specialServices as a list of SpecialService.
 */
data class RequestRideClass(

    @SerializedName("title")
    val tittle: String?,

    @SerializedName("log")
    val log: String?=null,

    @SerializedName("session_id")
    val session_id: Int?=null,

    @SerializedName("SERVER_TIMEOUT")
    val SERVER_TIMEOUT: String?=null,

    @SerializedName("engagement_id")
    val engagement_id: String?=null,

    @SerializedName("driver_id")
    val driver_id: String?=null,

    @SerializedName("user_name")
    val user_name: String?=null,

    @SerializedName("phone")
    val phone: String?=null,

    @SerializedName("user_pic")
    val user_pic: String?=null,

    @SerializedName("car_pic")
    val car_pic: String?=null,

    @SerializedName("current_lat")
    val current_lat: Double?=null,

    @SerializedName("current_long")
    val current_long: Double?=null,

    @SerializedName("rating")
    val rating: Double?=null,

    @SerializedName("car_no")
    val car_no: String?=null,

    @SerializedName("car_name")
    val car_name: String?=null,

    @SerializedName("free_ride")
    val free_ride: Int?=null,

    @SerializedName("car_type")
    val car_type: Int?,

    @SerializedName("driver_car_direction_angle")
    val driver_car_direction_angle: Double?=null,

    @SerializedName("accept_time")

    val accept_time: String?=null,

    @SerializedName("pickup_lat")
    val pickup_lat: Double?=null,

    @SerializedName("pickup_long")
    val pickup_long: Double?=null,

    @SerializedName("data")
    val specialServices: List<SpecialService>?=null,

    @SerializedName("scheduleId")
    val scheduleId: Int?=null,

):BaseResponse()
