/*
 * Wraps one nullable string stored under the JSON key recording.
 */
package com.vallabex.data.networkPojo.brarotro_model

import com.google.gson.annotations.SerializedName

data class Capabilities(
    @SerializedName("recording") val recording: String? = null
)
