/*
 * Dispatches clicks on the upcoming ride details screen by the type given at construction and acts
 * on state held by the activity. The activity's view model, cancelScheduleSheet, scheduleSheet and
 * timePicker are all shared with it. Cancelling builds a two-action bottom sheet whose confirm
 * path calls the view model. Picking a time stores it in the activity, then rebuilds the schedule
 * sheet.
 */
package com.vallabex.presenter.view.activity

import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

// type 0: cancel ride, 1: reschedule, 2: confirm picked time, others: close the screen
class UpcomingRideDetailsClickListener(
    val activity: UpcomingRideDetailsActivity,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // A ride without an id is passed to cancelScheduleRide as -1.
                val rideId = activity.data.id ?: -1
                // Avoid stacking a second sheet while one is already shown
                if (activity.cancelScheduleSheet?.isVisible != true) {
                    activity.cancelScheduleSheet = BottomSheetDialogMaster(
                        BottomSheetType.TYPE_TWO(
                            "Cancel scheduled ride?",
                            "Do you want to cancel your scheduled ride? You can always re-schedule later or take a ride now",
                            activity.getString(R.string.yes_cancel),
                            "No, Keep My Ride"
                        ),
                        object : BottomSheetActionListener {
                            override fun onActionJ() {
                                // Cancels through the view model with the id captured when this
                                // sheet was built. The sheet is not dismissed on this path.
                                activity.viewModel.cancelScheduleRide(rideId, 0)
                            }

                            // Only dismisses the sheet and leaves the ride unchanged.
                            override fun onActionH() {
                                activity.cancelScheduleSheet?.dismiss()
                            }

                        },
                        activity.viewModel,
                    )
                    activity.cancelScheduleSheet!!.setCancelable(true)
                    activity.cancelScheduleSheet?.show(
                        activity.supportFragmentManager,
                        "TAG"
                    )
                }
            }
            1 -> activity.showScheduleRideSheet()

            2 -> {
                // Stores the picked hour and minute as formatted by Utils.formatTime. The theme is
                // then set and the current schedule sheet is closed before showScheduleRideSheet
                // builds it again.
                activity.selectedTime =
                    Utils.formatTime(activity.timePicker.hour, activity.timePicker.minute)
                activity.setTheme(R.style.CustomMaterialDatePickerTheme)
                activity.scheduleSheet?.dismiss()
                activity.showScheduleRideSheet()
            }
            3 -> activity.finish()
            4 -> activity.finish()
            5 -> activity.finish()
            6 -> activity.finish()

            else -> activity.finish()
        }
    }

}
