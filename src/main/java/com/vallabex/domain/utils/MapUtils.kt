/*
 * Geometry helper that turns two map points into a distance through the platform Location API.
 */
package com.vallabex.domain.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Map geometry helpers.
 */
object MapUtils {
    /** The great-circle distance between two points, in metres. */
    fun distanceBetween(from: LatLng, to: LatLng): Double {
        // A one-slot array receives only the distance; a longer array would also receive the
        // bearings.
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }
}
