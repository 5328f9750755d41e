/*
 * Responds to the schedule-ride sheet's buttons. Two of them show the sheet's time and date
 * pickers under the light date theme, and one clears the picked date and time and closes the
 * sheet. Confirming needs both sheet.scheduledDate and sheet.scheduledTime to be set. It then
 * stores the combined moment under SCHEDULE_TIME in the view model's prefs, shows progress,
 * reloads services and closes the sheet.
 */
package com.vallabex.presenter.view.bottomsheet

import android.widget.Toast
import com.vallabex.R
import com.vallabex.domain.utils.Constants
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class InitialRideBottomSheetShowBottomSheetScheduleRide1(private val sheet: InitialRideBottomSheet) : BottomSheetActionListener {

    override fun onActionG() {
        sheet.requireContext().setTheme(R.style.DateThemeLight)
        sheet.timePicker.show(sheet.childFragmentManager, "Time Picker")
    }

    override fun onCloseClicked() {
        // Clearing both values means a later confirm is refused until a new date and time are
        // picked.
        sheet.scheduledDate = ""
        sheet.scheduledTime = ""
        sheet.scheduleRideSheet?.dismiss()
    }

    override fun onActionJ() {
        if (sheet.scheduledDate == "" || sheet.scheduledTime == "") {
            Toast.makeText(sheet.context, sheet.getString(R.string.please_select_date_and_time), Toast.LENGTH_SHORT).show()
            return
        }
        Timber.tag("ScheduleRideDateTime")
        Timber.d("onBlackButtonClicked: ${sheet.scheduledDate} ${sheet.scheduledTime}")
        // The picked text is a day, short month name, comma and year, followed by 12-hour time
        // with AM or PM. It is rewritten as year-month-day with 24-hour time and zero seconds, so
        // 09:30 PM is stored as 21:30:00.
        val formatter = SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // only the start of a "start - end" time range is used
        val date = formatter.parse("${sheet.scheduledDate} ${sheet.scheduledTime.split(" - ")[0]}")
        val formattedTime = date?.let { sdf.format(it) }
        if (formattedTime != null) {
            sheet.showRideRequestProgress()
            sheet.homeViewModel.prefs.putString("SCHEDULE_TIME", formattedTime)
            Constants.testMode = true
            sheet.fetchAllServices()
            sheet.scheduleRideSheet?.dismiss()
        } else {
            Toast.makeText(sheet.context, sheet.getString(R.string.please_select_date_and_time), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActionK() {
        sheet.requireContext().setTheme(R.style.DateThemeLight)
        sheet.datePicker.show(sheet.childFragmentManager, "Date Picker")
    }

    override fun onTextAction(text: String) {
    }

    override fun onValueAction(value: String) {
    }
}
