/*
 * Click handler for the call button that picks between in-app calling and a direct phone call to
 * the assigned driver.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

class CallClick(private val activity: MapScreenActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // With in-app calling off, every tap goes straight to callAssignedDriver.
        if (Data.appCallingEnabled) {
            activity.prepareForCall()
            // A non-empty string stored under the TAG key lets the user choose a call method,
            // while an empty one falls through to a direct call.
            if (Prefs.getString(
                    MapScreenActivity.Companion.TAG,
                    ""
                )!!.isNotEmpty()
            ) {
                // The sheet offers an app call or a phone call to the driver's number, and
                // WrtcCallMethodSheetListener handles the choice.
                BottomSheetDialogMaster(
                    sheetType = BottomSheetType.TYPE_TWO(
                        activity.getString(R.string.choose_call_method),
                        activity.getString(R.string.similar_call_charges_apply),
                        activity.getString(R.string.app_call),
                        String.format(
                            activity.getString(R.string.phone_call_to),
                            Data.assignedDriverInfo?.phoneNumber
                        )
                    ),
                    actionListener = WrtcCallMethodSheetListener(activity),
                    viewModel = activity.homeViewModel
                )
                    .show(
                        activity.supportFragmentManager,
                        activity.callMethodTag
                    )
            } else {
                MapScreenActivity.Companion.callAssignedDriver(activity)
            }
        } else {
            MapScreenActivity.Companion.callAssignedDriver(activity)
        }
    }
}
