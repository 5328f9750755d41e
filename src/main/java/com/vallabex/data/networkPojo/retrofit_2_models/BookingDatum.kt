/*
 * Holds one booking record parsed from JSON by Gson, with each property filled from the key named
 * in its SerializedName annotation. Every property is a nullable var, so a key missing from the
 * response leaves that property null rather than failing the parse.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

/**
 * The JSON mapping comes only from the annotation strings, so a property such as new_time or
 * drop_latitude can be renamed without changing parsing, but editing an annotation string stops
 * that key from being read. Being a data class, equality and copy span all the properties.
 */
data class BookingDatum (

    @SerializedName("id")
    var id: Int?,
    @SerializedName("engagement_id")
    var engagementId: Int?,
    @SerializedName("incident_type")
    var incidentType: Int?,
    @SerializedName("incident_status")
    var incidentStatus: Int?,
    @SerializedName("from")
    var from: String?,
    @SerializedName("to")
    var to: String?,
    @SerializedName("fare")
    var fare: Double?,
    @SerializedName("distance")
    var distance: Double?,
    @SerializedName("time")
    var time: String?,
    @SerializedName("new_time")
    var new_time: String?,
    @SerializedName("discount")
    var discount: Double?,
    @SerializedName("coupon_used")
    var couponUsed: Int?,
    @SerializedName("ride_time")
    var rideTime: Double?,
    @SerializedName("wait_time")
    var waitTime: Double?,
    @SerializedName("total_time")
    var totalTime: Double?,
    @SerializedName("total_engagement_time")
    var totalEngagementTime: Double?,
    @SerializedName("payment_method")
    var paymentMethod: Int?,
    @SerializedName("car_type")
    var carType: Int?,
    @SerializedName("status")
    var statusInt:Int?,
    @SerializedName("user_rating")
    var userRating:Int?,
    @SerializedName("driver_name")
    var driverName:String?,
    @SerializedName("driver_image")
    var driverImage:String?,
    @SerializedName("cancel_fee")
    var cancelFee:Double?,
    @SerializedName("cancellation_time_diff")
    var cancellationTimeDiff:String?,
    @SerializedName("audio_report_flag")
    var audioReportFlag:Int?,
    @SerializedName("drop_latitude")
    var drop_latitude:Double?,
    @SerializedName("drop_longitude")
    var drop_longitude:Double?
)
