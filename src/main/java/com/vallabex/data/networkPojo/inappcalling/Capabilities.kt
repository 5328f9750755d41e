/*
 * Nested capabilities for the auth request, carrying an optional recording setting.
 */
package com.vallabex.data.networkPojo.inappcalling

import com.google.gson.annotations.SerializedName

data class Capabilities(
    @SerializedName("recording")
    val recording: String ?= null
)
