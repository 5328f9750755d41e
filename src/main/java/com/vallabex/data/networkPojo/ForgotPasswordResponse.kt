/*
 * Holds a forgot-password reply: a message, an integer flag and a reassignable access token.
 */
package com.vallabex.data.networkPojo

data class ForgotPasswordResponse(
        val message: String?,
        val flag: Int?,
    var access_token: String?
)
