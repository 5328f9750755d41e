/*
 * Click handler that opens the emergency options sheet, which offers location sharing and audio
 * recording, with EmergencyOptionsSheetListener handling the choices.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.R
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

class EmergencyOptionsClick(private val activity: MapScreenActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // only open the options sheet when it isn't already showing
        if (activity.bottomSheetDialogConfirm?.isVisible != true) {
            val dialog = BottomSheetDialogMaster(
                sheetType = BottomSheetType.TYPE_EMERGENCY_OPTIONS(
                    activity.getString(R.string.to_share_your_location),
                    activity.getString(R.string.to_record_a_audio_message)
                ),
                actionListener = EmergencyOptionsSheetListener(activity),
                viewModel = activity.paymentReviewViewModel
            )
            // The dialog is stored before it is shown, so a repeat tap finds it. A null field
            // passes the guard above, and a visible sheet does not.
            activity.bottomSheetDialogConfirm = dialog
            dialog.show(
                activity.supportFragmentManager,
                "TAG"
            )
        }
    }
}
