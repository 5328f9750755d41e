package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Reply of app_start_phone_check: flag 202 registered, 203/204 not registered yet.
 */
data class NumberExistApiResponse(
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("admin_panel_check") val adminPanelCheck: Int? = null
)
