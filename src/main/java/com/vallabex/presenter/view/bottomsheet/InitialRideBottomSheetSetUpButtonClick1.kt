/*
 * Click handler that ignores the clicked view and opens the sheet's schedule-ride bottom sheet.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

internal class InitialRideBottomSheetSetUpButtonClick1(private val sheet: InitialRideBottomSheet) : (View) -> Unit {

    override fun invoke(it: View) {
        sheet.showBottomSheetScheduleRide()
    }

}
