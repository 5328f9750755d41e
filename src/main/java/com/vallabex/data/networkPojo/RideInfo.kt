/*
 * Mutable data class for one ride's locations, amounts, timings, integer codes and driver details,
 * where every field is nullable, so readers must handle missing values.
 */
package com.vallabex.data.networkPojo

/**
 * Every property is a var, so an instance can change after construction, and its generated equals
 * and hashCode change with it.
 */
data class RideInfo(
    var id: String?,
    var fromLocation: String?,
    var toLocation: String?,
    var fare: Double?,
    var tip: Double?,
    var discount: Double?,
    var distance: Double?,
    var time: String?,
    var new_time: String?,
    var couponUsed: Int?,
    var ride_time: Double?,
    var waitTime: Int?,
    var payment_method: Int?,
    var car_type: Int?,
    var engagement_id: Int?,
    var incident_type: Int?,
    var incident_status: Int?,
    var status: Int?,
    var rating: Int?,
    var driverName: String?,
    var driverImageURl: String?,
    var cancelFee: Double?,
    var cancellationTimeDiff: String?,
    var audioReportFlag: Int?
)
