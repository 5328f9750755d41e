/*
 * Routes the cancel-confirmation sheet's callbacks to the activity. onActionJ asks the activity's
 * view model to cancel this schedule and then closes the sheet, onActionH only closes it, and the
 * other callbacks do nothing.
 */
package com.vallabex.presenter.view.activity

import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class CancelScheduleRideListener(
    private val activity: UpcomingRideDetailsActivity,
    private val scheduleId: Int,
    private val cancellationType: Int? = null
) : BottomSheetActionListener {

    override fun onActionG() {}

    override fun onActionH() {
        activity.cancelScheduleSheet?.dismiss()
    }

    override fun onCloseClicked() {}

    override fun onActionJ() {
        activity.viewModel.cancelScheduleRide(scheduleId, cancellationType)
        activity.cancelScheduleSheet?.dismiss()
    }

    override fun onActionK() {}

}
