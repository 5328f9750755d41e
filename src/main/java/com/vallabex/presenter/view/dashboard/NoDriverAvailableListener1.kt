/*
 * Handles the main button by resetting the app-wide screen mode and then opening the ride screen.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.CustomerApp
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

/**
 * The no-driver sheet that offers scheduling: its main button opens the ride screen, where the
 * ride can be scheduled; the other one only closes the sheet.
 */
class NoDriverAvailableListener1(private val activity: DashboardActivity) : BottomSheetActionListener {
    override fun onActionJ() {
        (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        // The mode is set first, so the ride screen starts in P_INITIAL rather than in whatever
        // mode the app held before.
        activity.openMapScreen()
    }
}
