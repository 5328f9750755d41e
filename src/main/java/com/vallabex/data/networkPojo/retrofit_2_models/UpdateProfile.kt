/*
 * Holds a profile-update response with image, log and error strings plus an integer flag; only
 * flag lacks a default, so Kotlin callers must pass it.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class UpdateProfile (
    @SerializedName("user_image")
    val user_image : String? = null,
    @SerializedName("log")
    val log : String? = null,
    @SerializedName("error")
    val error : String? = null,
    @SerializedName("flag")
    val flag : Int?
)
