package com.vallabex.data.networkPojo.specialInstructionsPopUp

import com.google.gson.annotations.SerializedName

/**
 * Reply of /app_settings/app_pop_ups: flag 101 means the session ended; data holds the pop-ups
 * shown before a request of the matching service type.
 */
data class SpecialInstructionsPopUp(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<PopUpData>? = null
)
