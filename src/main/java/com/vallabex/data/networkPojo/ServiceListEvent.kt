/*
 * Mutable record of car type, service type and estimated fare.
 */
package com.vallabex.data.networkPojo

data class ServiceListEvent(
    var carType: String,
    var serviceType: String,
    var estimatedFare : Double
)
