/*
 * Request body holding an access token, engagement id and user id; Gson writes engagement_id under
 * the key session_id.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class CancelTheRequestRequestBody(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("session_id")
    val engagement_id: String,
    @SerializedName("user_id")
    val user_id: String
)
