/*
 * Animates the driver marker from where it is to a new position over durationMillis, using the
 * activity's shared markerAnimator under a lock on the activity. A BottomSheetRunnable with code 6
 * is posted with the same delay, so it runs about when the animation ends. While a request waits
 * for the driver to arrive, the route from the new position to the pickup is fetched, and the
 * vehicle icon is loaded once.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.RemoteException
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetRunnable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SmoothMoveRunnable(val activity : MapScreenActivity, val latitude : Double,val longitude : Double, val durationMillis : Int) : Runnable {
    override fun run() {
        val latLng = LatLng(latitude,longitude)
        // Throws if there is no driver marker, before any animator state is touched.
        val marker = activity.driverMarker!!
        synchronized(activity) {
            activity.run {
                // Listeners from an earlier move are removed so their frames stop pushing this
                // marker toward the old target.
                markerAnimator.removeAllUpdateListeners()
                // Despite its name, nextPosition holds the marker's current position and becomes
                // the animation start; latLng is the end point.
                val nextPosition: LatLng? = try {
                    marker.position
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                markerAnimator.duration = durationMillis.toLong()
                markerAnimator.interpolator = LinearInterpolator()
                markerAnimator.addUpdateListener(
                    MarkerAnimatorListener(
                        this,
                        nextPosition!!,
                        latLng,
                        marker)
                )
                Handler(mainLooper).postDelayed(
                    BottomSheetRunnable(
                        6,
                        this,
                        latLng
                    ), durationMillis.toLong()
                )
                markerAnimator.start()
                // toSeconds truncates, so a duration of 1500 ms logs as 1 second.
                Timber.tag("SmoothAnim")
                    .d("Animation Start. Will run for next " + TimeUnit.MILLISECONDS.toSeconds(durationMillis.toLong()) + " seconds")
            }
        }
        activity.run {
            if (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL && Data.isArrived == 0) {
                val startPosition = LatLng(latitude,longitude)
                fetchDirections(startPosition, Data.pickupLatLng!!, true)
                // driverMarkerShown makes the icon load happen only on the first move in this
                // state.
                if (!driverMarkerShown) {
                    if (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL && Data.isArrived == 0) {
                        loadVehicleIcon(1)
                    }
                    driverMarkerShown = true
                }
            }
        }
    }

}
