/*
 * Pairs an optional update popup with optional startup user data.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class Login(
    val popup: UpdateCheck?,
    val user_data: StartAppUserData?
)
