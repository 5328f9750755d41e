package com.vallabex.data.networkPojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse {
    @SerializedName("error")
    var error: String? = null

    @SerializedName("flag")
    var flag: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    // Flag 101 signals that the session has ended and the user must log in again
    fun isLogout(): Boolean {
        // A null flag yields false, and the null check runs before the assertion, so it never
        // throws.
        return flag != null && flag!! == 101
    }
}
