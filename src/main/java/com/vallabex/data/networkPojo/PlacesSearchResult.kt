/*
 * Holds one place search row and has no JSON annotations, unlike its sibling classes.
 */
package com.vallabex.data.networkPojo

import com.google.android.gms.maps.model.LatLng

/**
 * All fields except latLng are required, and latLng starts as null but can be set later.
 */
data class PlacesSearchResult(
    var name: String,
    var formattedAddress: String,
    var provideType: String,
    var placeId: String,
    var mode: Int,
    var latLng: LatLng? = null
)
