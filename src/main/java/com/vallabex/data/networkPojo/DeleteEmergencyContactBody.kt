/*
 * Request body with an access token and the id of the emergency contact to delete.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class DeleteEmergencyContactBody(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id")
    val id: String
)
