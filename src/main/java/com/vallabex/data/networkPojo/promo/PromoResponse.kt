/*
 * Maps the log, flag, promo_data and map_icons JSON keys onto Kotlin property names; either list
 * stays null when its key is absent.
 */
package com.vallabex.data.networkPojo.promo

import com.google.gson.annotations.SerializedName
import com.vallabex.data.networkPojo.VehicleInfo

data class PromoResponse (
    @SerializedName("log")
    val logString: String?,
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("promo_data")
    val promoData: List<PromoData>?,
    @SerializedName("map_icons")
    val mapIcons: List<VehicleInfo>?,
)
