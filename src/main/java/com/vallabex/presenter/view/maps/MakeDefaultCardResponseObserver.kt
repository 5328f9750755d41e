/*
 * Handles the make-default-card request: loading shows a progress dialog, and success, failure and
 * exception dismiss it. Success also refreshes the screen the same way as after an accepted ride:
 * it reapplies the passenger screen mode, fetches driver-to-pickup directions when a driver
 * position exists, and requests user status, logging any exception.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

internal class MakeDefaultCardResponseObserver(private val activity: MapScreenActivity) : Function1<DataState<*>, Unit> {
    override operator fun invoke(it: DataState<*>) {
        if (it is DataState.LOADING) {
            activity.showProgressDialog("Please wait...")
        } else if (it is DataState.SUCCESS<*>) {
            activity.dismissProgressDialog()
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
        } else if (it is DataState.FAILURE) {
            activity.dismissProgressDialog()
        } else if (it is DataState.EXCEPTION) {
            activity.dismissProgressDialog()
        }
    }
}
