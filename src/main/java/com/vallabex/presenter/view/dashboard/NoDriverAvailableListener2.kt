/*
 * Sets the app-wide screen mode to P_INITIAL and redraws the dashboard's ride views.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.CustomerApp
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

/**
 * The plain no-driver sheet: acknowledging it returns the home screen to its state without a ride.
 */
class NoDriverAvailableListener2(private val activity: DashboardActivity) : BottomSheetActionListener {
    override fun onActionJ() {
        (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        // The refresh comes after the mode change, so the views are drawn with the new P_INITIAL
        // mode.
        activity.updateRideStatusViews()
    }
}
