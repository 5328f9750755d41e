/*
 * Request body for in-app calling authentication, serialized by Gson; every field defaults to
 * null, so callers set only those they need.
 */
package com.vallabex.data.networkPojo.inappcalling

import com.google.gson.annotations.SerializedName

data class AuthRequestModel(
    @SerializedName("timeToLive")
    val timeToLive: Int?=null,
    @SerializedName("capabilities")
    val capabilities: Capabilities ?=null,
    @SerializedName("identity")
    val identity: String ?= null,
    @SerializedName("displayName")
    val displayName: String ?= null,
    @SerializedName("applicationId")
    val applicationId: String? = null
)
