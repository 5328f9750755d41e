/*
 * Holds the JSON body of a service request: pickup and destination coordinates and addresses, fare
 * and time estimates, discounts and premiums, the payment method, and optional parcel delivery
 * details. Gson writes each property under the key in its @SerializedName, so a Kotlin property
 * can be renamed without changing the wire format, but editing a key string changes what the
 * server receives. The keys mix snake_case with camelCase ("promoPgw", "surchargeAmount",
 * "fareFactor"), so each must be kept exactly as written. Coordinates, fares, flags and counts are
 * mostly carried as strings, while discounts, premiums and the surcharge are Doubles.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply every parameter that has no default, including the nullable accessToken,
 * surchargeAmount and nearestDriverEta. Omitted parameters fall back to "0" for isFavt and
 * poolRide, "1" for passengers, and null for the uuid, range, schedule and parcel fields. The two
 * fare ranges are var, so they can be changed after construction, and they still count in the
 * generated equals, hashCode and copy.
 */
data class BaseRequestServiceBody(
    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("manual_destination_latitude")
    val manualDestinationLatitude: String,

    @SerializedName("manual_destination_longitude")
    val manualDestinationLongitude: String,

    @SerializedName("manual_destination_address")
    val manualDestinationAddress: String,

    @SerializedName("car_type")
    val carType: String,

    @SerializedName("service_type")
    val serviceType: String,

    @SerializedName("est_discounted_fare")
    val estDiscountedFare: String,

    @SerializedName("duplicate_flag")
    val duplicateFlag: String,

    @SerializedName("latitude")
    val latitude: String,

    @SerializedName("longitude")
    val longitude: String,

    @SerializedName("timezone_offset")
    val timezoneOffset: String,

    @SerializedName("pickup_address")
    val pickupAddress: String,

    @SerializedName("pgw_discount")
    val pgwDiscount: Double,

    @SerializedName("promo_discount")
    val promoDiscount: Double,

    @SerializedName("estimated_fare")
    val estimatedFare: String,

    @SerializedName("estimated_time")
    val estimatedTime: String,

    @SerializedName("estimated_distance")
    val estimatedDistance: String,

    @SerializedName("promoPgw")
    val promoPgw: String,

    @SerializedName("drop_pickup_premium")
    val dropPickupPremium: Double,

    @SerializedName("premium_charge")
    val premiumCharge: Double,

    @SerializedName("premium_region_id")
    val premiumRegionId: Int,

    @SerializedName("payment_method")
    val paymentMethod: String,

    @SerializedName("surchargeAmount")
    val surchargeAmount: Double?,

    @SerializedName("current_latitude")
    val currentLatitude: String,

    @SerializedName("current_longitude")
    val currentLongitude: String,

    @SerializedName("location_accuracy")
    val locationAccuracy: String,

    @SerializedName("is_favt")
    val isFavt: String = "0",

    @SerializedName("pool_ride")
    val poolRide: String = "0",

    @SerializedName("passengers")
    val passengers: String = "1",

    @SerializedName("pool_fare")
    val poolFare: String,

    @SerializedName("share_discount")
    val shareDiscount: String,

    @SerializedName("hybrid_payment_flag")
    val hybridPaymentFlag: String,

    @SerializedName("nearest_driver_eta")
    val nearestDriverEta: String?,

    @SerializedName("fareFactor")
    val fareFactor: String,

    @SerializedName("uuid")
    val getAllServiceUuid: String? = null,

    @SerializedName("estimated_fare_range")
    var estimatedFareRange: String? = null,

    @SerializedName("discounted_fare_range")
    var discountedFareRange: String? = null,

    @SerializedName("already_scheduled")
    val alreadyScheduled: Int? = null,

    @SerializedName("schedule_charge")
    val scheduleCharge: String? = null,

    // parcel delivery fields
    @SerializedName("parcel_value")
    val parcelValue: Int? = null,

    @SerializedName("order_reference_id")
    val orderReferenceId: String? = null,

    @SerializedName("receiver_name")
    val receiverName: String? = null,

    @SerializedName("receiver_phone")
    val receiverPhone: String? = null,

    @SerializedName("parcel_type")
    val parcelType: String? = null,

    @SerializedName("weight")
    val weight: Double? = null,

    @SerializedName("receiver_address")
    val receiverAddress: String? = null,

    @SerializedName("additional_comments")
    val additionalComments: String? = null,

    @SerializedName("otp")
    val otp: Int? = null
)
