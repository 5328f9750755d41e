/*
 * Handles the cancellation sheet's actions for the map activity. A typed reason cancels the
 * accepted engagement through cancelEngagementAfterAccept with 0 as first argument, and action J
 * cancels with 1 and no reason. Action L reveals the main content's action view, and the other
 * actions do nothing.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import android.widget.Toast
import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.service.MyFirebaseMessagingService

class CancellationFeeSheetListener(private val activity: MapScreenActivity):
    BottomSheetActionListener {
    override fun onTextAction(reason: String) {

    }

    override fun onActionB() {}

    override fun onActionC() {
    }

    override fun onActionD() {
    }

    override fun onValueAction(value: String) {
        // A blank reason only shows a toast, so no cancel request is sent until the passenger
        // types one.
        if (value.isNullOrBlank()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.please_enter_the_reason_for_your_cancellation),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (AppStatus.isNetworkConnected(activity)) {
                // The pending notification is cleared before the cancel request is made.
                MyFirebaseMessagingService.cancelNotification(activity)
                MapScreenActivity.cancelEngagementAfterAccept(0, activity, value)
            } else {
                activity.showAlertPopupWithAction(
                    "",
                    "Check your internet connection.",
                    MapClickListener(activity, 15)
                )
            }
        }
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
        // Unlike onValueAction, this path makes no connectivity check and passes an empty reason.
        MapScreenActivity.cancelEngagementAfterAccept(1,activity,"")
    }

    override fun onActionK() {
    }

    override fun onActionL() {
        activity.binding.mainContent.actionView.visibility = View.VISIBLE
    }

    override fun onActionO() {}
}
