/*
 * Moves a map marker to one point of its path when run and, for kind 1, also rotates it to the
 * bearing between two points.
 */
package com.vallabex.presenter.view.maps

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * One step of the driver's marker along its path: the marker moves to [position]; with [kind] 1 it
 * also turns to the direction from [start] to [next]. Runs on the UI thread.
 */
class MarkerTasks(
    private val marker: Marker,
    private val position: LatLng,
    private val activity: MapScreenActivity,
    private val start: LatLng,
    private val next: LatLng,
    private val kind: Int
) : Runnable {
    override fun run() {
        // A step posted earlier can run after the screen has started closing, and then it leaves
        // the marker alone.
        if (activity.isFinishing) return
        marker.position = position
        // Equal points have no direction, so the rotation stays as it was.
        if (kind == 1 && start != next) {
            val result = FloatArray(2)
            Location.distanceBetween(start.latitude, start.longitude, next.latitude, next.longitude, result)
            // distanceBetween puts the distance in slot 0 and the initial bearing in degrees in
            // slot 1.
            marker.rotation = result[1]
        }
    }
}
