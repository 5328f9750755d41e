/*
 * Describes one vehicle entry inside a service's vehicle_info list, which Gson fills from the
 * snake_case JSON keys named on each field.
 */
package com.vallabex.data.networkPojo.app_icons

import com.google.gson.annotations.SerializedName

/**
 * Only carName is declared nullable, and carType is a primitive Int that reads as 0 when its key
 * is absent.
 */
data class VehicleInformation(

    @SerializedName("car_name"             ) val carName             : String?,
    @SerializedName("car_type"             ) val carType             : Int,
    @SerializedName("car_image"            ) val carImage            : String,
    @SerializedName("car_map_image"        ) val carMapImage         : String,
    @SerializedName("service_support_image") val serviceSupportImage : String
)
