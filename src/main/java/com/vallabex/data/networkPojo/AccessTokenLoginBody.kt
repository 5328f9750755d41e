/*
 * Gson maps this login payload to snake_case JSON keys: access token, device and push tokens,
 * coordinates, app version, device fingerprint fields and public IP.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Only pushy_token may be null, and emulated is sent as a string, not a boolean.
 */
data class AccessTokenLoginBody(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("latitude") val latitude:Double,
    @SerializedName("longitude") val longitude:Double,
    @SerializedName("app_version") val appVersion:Int,
    @SerializedName("device_type") val deviceType:String,
    @SerializedName("unique_device_id") val uniqueDeviceId: String,
    @SerializedName("baseband") val basebandVersion:String,
    @SerializedName("kernel") val kernelVersion:String,
    @SerializedName("ip") val publicIp:String,
    @SerializedName("emulated") val emulated:String,
    @SerializedName("pushy_token") val pushy_token: String?
)
