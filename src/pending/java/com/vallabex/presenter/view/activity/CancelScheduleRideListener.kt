package com.vallabex.presenter.view.activity

import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

/**
 * Listener for the cancel confirmation sheet. The black button sends the cancel request with the
 * given id and type, then passes the activity's cancelScheduleSheet to q(). The white button does
 * only the latter.
 */
class CancelScheduleRideListener(
    private val activity: UpcomingRideDetailsActivity,
    private val scheduleId: Int,
    private val cancellationType: Int? = null
) : BottomSheetActionListener {
    override fun onTextSubmitted(text: String) {}

    override fun onDismissed() {}

    override fun onRetryClicked() {}

    override fun onSkipClicked() {}

    override fun onOptionSelected(option: String) {}

    override fun onCallClicked() {}

    override fun onTimeButtonClicked() {}

    override fun onWhiteButtonClicked() {
        activity.cancelScheduleSheet?.dismiss()
    }

    override fun onCrossButtonClicked() {}

    override fun onBlackButtonClicked() {
        activity.viewModel.cancelScheduleRide(scheduleId, cancellationType)
        activity.cancelScheduleSheet?.dismiss()
    }

    override fun onDateButtonClicked() {}

    override fun onLinkClicked() {}

    override fun onBackClicked() {}
}
