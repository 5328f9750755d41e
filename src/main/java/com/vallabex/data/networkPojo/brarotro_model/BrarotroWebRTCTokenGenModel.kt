/*
 * Holds timeToLive, capabilities, identity, displayName and applicationId, each mapped by Gson to
 * the same-named JSON key.
 */
package com.vallabex.data.networkPojo.brarotro_model

import com.google.gson.annotations.SerializedName

/**
 * All five fields default to null, so callers can pass any subset by name.
 */
data class BrarotroWebRTCTokenGenModel(
    @SerializedName("timeToLive") val timeToLive: Int? = null,
    @SerializedName("capabilities") val capabilities: Capabilities? = null,
    @SerializedName("identity") val identity: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("applicationId") val applicationId: String? = null
)
