/*
 * Moves a marker along a path on each frame of a ValueAnimator. The animated fraction, from 0 to
 * 1, goes to the activity's latLngInterpolator between the start and next positions, and the
 * resulting point is handed to MarkerTasks with mode 1 on the UI thread.
 */
package com.vallabex.presenter.view.maps

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.vallabex.presenter.view.maps.MarkerTasks

class MarkerAnimatorListener(activity: MapScreenActivity,startPosition : LatLng , nextPosition :LatLng, marker: Marker) : ValueAnimator.AnimatorUpdateListener {
    private val activity : MapScreenActivity
    private val startPosition : LatLng
    private val nextPosition : LatLng
    private val marker : Marker
    init {
        this.activity = activity
        this.startPosition  = startPosition
        this.nextPosition = nextPosition
        this.marker = marker
    }
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val v = valueAnimator.animatedFraction
        val lng =
            activity.latLngInterpolator.interpolate(v, startPosition, nextPosition)
        activity.runOnUiThread(MarkerTasks(marker,lng,activity,startPosition,nextPosition,1))
    }
}
