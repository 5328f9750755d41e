/*
 * Holds an expiry time as an Int, plus a message and a title, each nullable.
 */
package com.vallabex.data.networkPojo

data class ExpiredFareData(
    val expiry_time: Int?,
    val message_to_show: String?,
    val title: String?
)
