/*
 * Plain data holder pairing an error message with a body string.
 */
package com.vallabex.data.networkPojo

data class TestingPurposeBody(
    val errorMessage: String,

    val body: String
)
