/*
 * Holds an in-app calling token with its identity and expiry time.
 */
package com.vallabex.data.networkPojo.inappcalling

import java.util.Date

data class AccessToken(
    val token: String,
    val identity: String,
    val expirationTime: Date
)
