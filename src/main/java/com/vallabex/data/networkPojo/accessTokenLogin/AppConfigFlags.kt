/*
 * Nullable configuration flags from the login reply: two lists of cancellation-reason strings and
 * four Int settings.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class AppConfigFlags(
    val cancellationReasons: List<String>?,
    val cancellationReasonsCustomer: List<String>?,
    val earningsType: Int?,
    val showReasonOfCancellation: Int?,
    val showSOSDriver: Int?,
    val showSurgeDriver: Int?
)
