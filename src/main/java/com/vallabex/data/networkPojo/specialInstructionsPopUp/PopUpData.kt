package com.vallabex.data.networkPojo.specialInstructionsPopUp

import com.google.gson.annotations.SerializedName

/**
 * One pop-up: service_type is the vehicle service it belongs to; absent keys stay null.
 */
data class PopUpData(
    @SerializedName("service_type") val serviceType: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null
)
