/*
 * Holds the decoded JSON reply for cancelling a request, with read-only properties mapped through
 * Gson's SerializedName annotations.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other three properties, flag has no default and is non-nullable, so Kotlin code
 * building this object must supply it.
 */
data class CancelTheRequestClass(
    @Expose
    @SerializedName("log")
    val log: String? = null,
    @Expose
    @SerializedName("flag")
    val flag: Int,
    @Expose
    @SerializedName("noti_key")
    val noti_key: String? = null,
    @Expose
    @SerializedName("error")
    val error: String? = null
)
