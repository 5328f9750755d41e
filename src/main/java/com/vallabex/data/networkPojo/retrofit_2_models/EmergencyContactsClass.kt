/*
 * Gson-parsed reply with error, message, status and a SoSData payload; only status lacks a default
 * value.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class EmergencyContactsClass(

    @SerializedName("error")
    val error: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int?,

    @SerializedName("data")
    val data: SoSData? = null
)
