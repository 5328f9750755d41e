/*
 * Gson reads the nagad_url key into the optional bkashURL property.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AddNagadAccData (
    @SerializedName("nagad_url") val bkashURL : String? = null,
)
