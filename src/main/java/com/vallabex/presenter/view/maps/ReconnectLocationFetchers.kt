/*
 * Restarts location updates, then unregisters itself from the activity's handler2 and clears that
 * handler.
 */
package com.vallabex.presenter.view.maps

class ReconnectLocationFetchers(private val activity: MapScreenActivity): Runnable {
    override fun run() {
        activity.startLocationUpdates()
        activity.handler2!!.removeCallbacks(this)
        activity.handler2 = null
    }
}
