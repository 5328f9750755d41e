/*
 * Handles the call-method sheet. Action H calls the assigned driver through the activity, and
 * action J starts an in-app outgoing call once audio recording permission and a network connection
 * are both present.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.domain.helper.PermissionManager
import com.vallabex.domain.utils.AppStatus
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

 class WrtcCallMethodSheetListener(private val activity: MapScreenActivity):
    BottomSheetActionListener {
    override fun onTextAction(reason: String) {

    }

    override fun onActionB() {
    }

    override fun onActionC() {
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
        MapScreenActivity.callAssignedDriver(activity)
    }

    override fun onActionI() {
    }

    override fun onActionJ() {
        // Without the permission, only the request is made here, with no network check and no
        // call.
        if (PermissionManager.hasRecordAudioPermission(activity)) {
            if (AppStatus.isNetworkConnected(activity)) {
                activity.openInAppCall("outgoing_call_start")
            } else {
                // With permission granted but no connection, an alert is shown and no call starts.
                activity.showAlertPopup(
                    "",
                    activity.getString(R.string.internet_connection_required)
                )
            }
        } else {
            PermissionManager.requestRecordAudioPermission(activity)
        }
    }
    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun onActionO() {}
}
