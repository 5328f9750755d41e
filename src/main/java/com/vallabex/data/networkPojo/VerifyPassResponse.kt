/*
 * Adds a password_change_token to the BaseResponse fields.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class VerifyPassResponse(@SerializedName("password_change_token") val passwordChangeToken: String): BaseResponse()
