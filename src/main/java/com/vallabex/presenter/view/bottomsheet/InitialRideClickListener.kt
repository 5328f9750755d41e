/*
 * Routes clicks from the initial ride bottom sheet by kind. Kind 0 collapses the sheet and kind 1
 * tries another location, both through the host, which must be a MapScreenActivity or the cast
 * throws; any other kind stores the time picker's value and reopens the schedule-ride sheet.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.maps.MapScreenActivity

class InitialRideClickListener(
    val sheet: InitialRideBottomSheet,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (sheet.activity as MapScreenActivity).makeSheetCollapse(view)
            }
            1 -> {
                (sheet.activity as MapScreenActivity).tryAnotherLocation(view)
            }
            else -> {
                val t1 = sheet.timePicker.hour
                val t0 = sheet.timePicker.minute
                // The picked hour and minute are stored before the old schedule sheet is dismissed
                // and a new one is shown.
                sheet.scheduledTime = Utils.formatTime(t1, t0)
                sheet.requireContext().setTheme(R.style.AppTheme_ScheduleRideBottomSheet)
                sheet.scheduleRideSheet?.dismiss()
                sheet.showBottomSheetScheduleRide()
            }
        }
    }
}
