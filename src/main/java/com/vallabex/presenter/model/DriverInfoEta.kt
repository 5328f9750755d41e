package com.vallabex.presenter.model

/**
 * How far a nearby driver is from the pickup, the distance and time fields of DriverInfo for one
 * driver id.
 */
data class DriverInfoEta(var userId: String?, var distanceToReach: String = "0", var durationToReach: String = "")
