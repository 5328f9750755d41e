/*
 * Handles the sheet shown while a ride request is being searched. Action H returns the activity to
 * its assigning state, and action J cancels the request for the given session through the home
 * view model. Every other action does nothing.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class SearchingCancelSheetListener(private val activity: MapScreenActivity,private val sessionId:String):
    BottomSheetActionListener {
    override fun onTextAction(reason: String) {

    }

    override fun onActionB() {}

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
        activity.showAssigningState()
    }

    override fun onActionI() {
    }

    override fun onActionJ() {
        if (AppStatus.isNetworkConnected(activity)) {
            // An empty session id is replaced by "-1" before the request.
            var session = sessionId
            if (session == "")
                session = "-1"
            // Connectivity is checked again, so the no-internet alert below appears only if the
            // connection drops between the two checks.
            val state = AppStatus.isNetworkConnected(activity.applicationContext)

            if (state) {
                // The stored customer user id is read with -1 passed alongside the key, and is
                // sent as text.
                activity.homeViewModel.cancelCustomerRequestAsync(
                    Utils.getAccessToken(activity), session,
                    activity.homeViewModel.getInt(
                        -1, "android_customer_user_id"
                    ).toString()
                )
            } else {
                activity.showAlertPopup(
                    "",
                    activity.getString(R.string.there_is_no_internet_connection)
                )
            }
        } else {
            // This first offline path shows an alert whose action is tied to MapClickListener code
            // 16.
            activity.showAlertPopupWithAction(
                "",
                "Check your internet connection.",
                MapClickListener(activity, 16)
            )
        }
    }

    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun onActionO() {}
}
