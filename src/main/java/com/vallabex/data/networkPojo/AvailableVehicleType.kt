/*
 * Describes one vehicle option offered for a trip, with its fare, discounts, fees, ETA, service
 * details and scheduling flags, as a single Kotlin data class.
 */
package com.vallabex.data.networkPojo

import androidx.annotation.Keep

@Keep
data class AvailableVehicleType(
    val vehicleImgUrl: String,
    val vehicleName: String,
    var nearestDriverEta: String?,
    val estimatedFare: String,
    val estimatedDiscountedFare: String?,
    val personAllowance: Int,
    val carType: Int,
    val serviceType: Int,
    val serviceDescription: String,
    val serviceSupportImg: String,
    var isSelected: Boolean = false,
    val cleanCareCharge: Double = 0.0,
    val hide: Int = 0,
    val reqType: Int = 0,
    val cancellationFee: Double = 0.0,
    val textToshow: String? = null,
    var arrivalEta: String = "",
    val promoDiscount: Double = 0.0,
    val pgwDiscount: Double = 0.0,
    val insuranceFee: Double = 0.0,
    val promoCode: String = "",
    val showChooseDriverButton: Boolean,
    val estimatedTime: Double?,
    val estimatedDistance: Double?,
    val fareFactor: String?,
    val surchargeAmount: Double?,
    val scheduleFee: Double?,
    val scheduleAble: Boolean,
    val uuid: String? = null
)
