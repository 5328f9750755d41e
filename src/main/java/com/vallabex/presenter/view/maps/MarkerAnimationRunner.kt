/*
 * Moves a map marker from one position to another over five seconds by reposting itself on the
 * given handler about every 16 ms. Each run places the marker at the interpolated point for the
 * time elapsed since startTime.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimationRunner(
    private val startTime: Long,
    private val interpolator: LinearInterpolator,
    private val startPosition: LatLng,
    private val endPosition: LatLng,
    private val marker: Marker,
    private val handler: Handler
) : Runnable {
    private val duration: Long = 5000
    private val hideAtEnd: Boolean = false

    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - startTime
        val t = elapsed / duration.toFloat()
        val v = interpolator.getInterpolation(t)

        // Each axis is blended linearly. At 2500 ms after start, v is 0.5 and the marker sits
        // halfway between the two positions.
        val newLng = v * endPosition.longitude + (1 - v) * startPosition.longitude
        val newLat = v * endPosition.latitude + (1 - v) * startPosition.latitude
        val newPosition = LatLng(newLat, newLng)

        marker.position = newPosition

        if (v < 1.0) {
            handler.postDelayed(this, 16)
        } else {
            marker.isVisible = !hideAtEnd
        }
    }
}
