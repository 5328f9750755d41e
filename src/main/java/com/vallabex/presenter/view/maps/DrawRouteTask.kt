/*
 * A Runnable that, when run, asks the activity to check the ETA and draw a route from the given
 * latitude and longitude. It targets the pickup point while the screen mode is P_REQUEST_FINAL and
 * Data.isArrived is 0, or the destination while the mode is P_IN_RIDE. In any other state it does
 * nothing.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

class DrawRouteTask(private val activity: MapScreenActivity, private val latitude: Double, private val longitude: Double): Runnable {
    override fun run() {
        MapScreenActivity.instance
        try {
            if(activity.getPassengerScreenMode() == PassengerScreenMode.P_REQUEST_FINAL && Data.pickupLatLng != null && Data.isArrived == 0) {
                // The `!!` reads follow a null check on shared Data. Any exception thrown here or
                // in route drawing is logged by the catch, and no route is drawn.
                activity.checkEtaAndDrawRoute(latitude, longitude, Data.pickupLatLng?.latitude!!, Data.pickupLatLng?.longitude!!)
            } else if(activity.getPassengerScreenMode() == PassengerScreenMode.P_IN_RIDE && Data.destinationLatLng != null) {
                activity.checkEtaAndDrawRoute(latitude, longitude, Data.destinationLatLng?.latitude!!, Data.destinationLatLng?.longitude!!)
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
