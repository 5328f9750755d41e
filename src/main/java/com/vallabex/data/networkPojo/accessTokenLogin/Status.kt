/*
 * Groups nullable values for one status, where any field may be null: flag, car type, error,
 * session, service type, pickup and destination coordinates with addresses, and a
 * LastEngagementInfo list.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class Status(
    val flag:Int?,
    val car_type:Int?,
    val error:String?,
    val session_id:String?,
    val service_type:String?,
    val pickup_lat:Double?,
    val pickup_lng:Double?,
    val pickup_address: String?,
    val destination_address: String?,
    val destination_lat: Double?,
    val destination_lng: Double?,
    val last_engagement_info: List<LastEngagementInfo>?,
)
