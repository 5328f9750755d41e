/*
 * Interpolates linearly between two LatLng points for a property animator, moving each coordinate
 * by fraction of its difference: fraction 0.5 from (0,0) to (10,20) gives (5,10).
 */
package com.vallabex.domain.polyline

import android.animation.TypeEvaluator

import com.google.android.gms.maps.model.LatLng

class RouteEvaluator : TypeEvaluator<LatLng> {
    override fun evaluate(fraction: Float, startPoint: LatLng, endPoint: LatLng): LatLng {
        return LatLng(
            startPoint.latitude + fraction.toDouble() * (endPoint.latitude - startPoint.latitude),
            startPoint.longitude + fraction.toDouble() * (endPoint.longitude - startPoint.longitude)
        )
    }
}
