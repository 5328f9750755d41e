/*
 * Sign-up request payload that Gson maps to JSON, where each @SerializedName sets the wire key, so
 * Kotlin names such as lat or uniqueDeviceId differ from the sent keys.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Every field must be given at construction, and phone_no is the only nullable one; gender,
 * device_type and app_version go out as JSON integers, and the coordinates as doubles.
 */
data class RegisterUser(
    @SerializedName("user_name")
    val user_name:String,
    @SerializedName("email")
    val email:String,
    @SerializedName("gender")
    val gender:Int,
    @SerializedName("password")
    val password:String,
    @SerializedName("device_type")
    val device_type:Int,
    @SerializedName("unique_device_id")
    val uniqueDeviceId:String,
    @SerializedName("device_token")
    val deviceToken:String,
    @SerializedName("latitude")
    val lat:Double,
    @SerializedName("longitude")
    val lon:Double,
    @SerializedName("country")
    val country:String,
    @SerializedName("device_name")
    val device_name:String,
    @SerializedName("app_version")
    val appVersion:Int,
    @SerializedName("os_version")
    val osVersion:String,
    @SerializedName("admin_panel_check")
    val adminPanel_Check:String,
    @SerializedName("referral_code")
    val referral_code: String,
    @SerializedName("phone_no")
    val phone_no: String?
)
