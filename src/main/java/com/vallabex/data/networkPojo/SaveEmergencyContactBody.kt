/*
 * Request body sending an access token with an emergency contact's number and name.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class SaveEmergencyContactBody(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("sos_no") val sos_no: String,
    @SerializedName("sos_name") val sos_name: String
)
