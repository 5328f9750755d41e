/*
 * Handles the emergency call sheet, where only action C does anything. It sends an SOS request
 * through the home view model when the device is online, and otherwise shows a no-internet alert.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class EmergencySheetListener(private val activity: MapScreenActivity):
    BottomSheetActionListener {
    override fun onTextAction(reason: String) {

    }

    override fun onActionB() {

    }

    override fun onActionC() {
        // Coordinates come from the shared Data values as last stored, not from a fresh location
        // fix.
        if (AppStatus.isNetworkConnected(activity.applicationContext)) {
            // Sends the emergency trigger with the current access token and the passenger's location.
            activity.homeViewModel.sendSosSms(Utils.getAccessToken(activity), Data.cEngagementId,
                hashMapOf("latitude" to "${Data.latitude}", "longitude" to "${Data.longitude}"))
        } else {
            // When offline, nothing is queued, and the passenger must trigger the action again.
            activity.showAlertPopup(
                "",
                activity.getString(R.string.there_is_no_internet_connection)
            )
        }
    }

    override fun onActionD() {
    }

    override fun onValueAction(value: String) {
    }

    override fun onActionF() {
    }

    override fun onActionG() {
    }

    override fun onActionH() {
    }

    override fun onActionI() {
    }

    override fun onActionJ() {
    }

    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun onActionO() {}
}
