/*
 * Pairs an address and its formatted form with a reassignable map LatLng.
 */
package com.vallabex.data.networkPojo

import com.google.android.gms.maps.model.LatLng

data class GoAgainItem(
    val address : String?,
    val formattedAddress : String?,
    var latLng: LatLng?
)
