/*
 * Runs after the accepted ride is handled: it reapplies the current passenger screen mode, draws
 * directions from the assigned driver to pickup when the driver has a position, then asks for user
 * status, only logging any exception. The Boolean is ignored.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import timber.log.Timber

internal class AcceptedPushInfoDirectionsObserver(private val activity: MapScreenActivity) : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        Timber.tag("acceptedPushInfo").d("success 2")
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
        try {
            val latLng = Data.assignedDriverInfo?.latLng
            if (latLng != null) {
                activity.fetchDirections(latLng, Data.pickupLatLng!!, false)
            }
            activity.homeViewModel.getUserStatus(2, Utils.getAccessToken(activity))
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
