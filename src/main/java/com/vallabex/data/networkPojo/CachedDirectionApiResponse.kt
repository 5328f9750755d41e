/*
 * Pairs an engagement id with a saved direction response model.
 */
package com.vallabex.data.networkPojo

data class CachedDirectionApiResponse(
    val engagementId: String,
    val savedDirectionPolyline: DirectionApiResponseModel
)
