/*
 * Bundles seven nullable strings for one view, so any of them may be absent.
 */
package com.vallabex.data.networkPojo

data class EmergencyViewInfo(
    val titleBold: String?,
    val message: String?,
    val vehicleNumber: String?,
    val vehicleDetails: String?,
    val userLocation: String?,
    val userDetails: String?,
    val swipeText: String?
)
