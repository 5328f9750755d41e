/*
 * Handles the emergency options sheet. Action B opens a second emergency sheet, action F hands the
 * emergency number to the phone app, and action O opens the audio recording sheet through the
 * activity. For action B, licence-plate and ID text from string resources, the assigned driver's
 * car number and the saved pickup address are gathered into an EmergencyViewInfo. The new sheet
 * reports back to an EmergencySheetListener.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import android.net.Uri
import com.vallabex.R
import com.vallabex.data.networkPojo.EmergencyViewInfo
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

class EmergencyOptionsSheetListener(private val activity: MapScreenActivity):
    BottomSheetActionListener {
    override fun onTextAction(reason: String) {
    }

    override fun onActionB() {
        val carNumParts = arrayOf(
            activity.getString(R.string.the_car_last_3_digit_of_the_license_plate_number),
            activity.getString(R.string.the_car_last_2_digit_of_the_license_plate_number),
        )
        // This is null if either the driver info or its car number is null, and it goes to
        // EmergencyViewInfo unchanged.
        val carNumber = Data.assignedDriverInfo?.carNumber
        val carNoPartsStart = activity.getString(R.string.the_first_part_of_the_licence_number)
        // "Current Location" is passed as the fallback value alongside the key.
        val pickupLoc =
            activity.homeViewModel.getString("SP_PICKUP_ADDRESS", "Current Location")
        val pickupLocPart1 = activity.getString(R.string.the_id_in_text_format)
        val pickupLocPart2 = activity.getString(R.string.the_id_in_code_format)
        val emergencySheetInfo = EmergencyViewInfo(
            carNumParts[0],
            carNumParts[1],
            carNumber,
            carNoPartsStart,
            pickupLoc,
            pickupLocPart1,
            pickupLocPart2
        )

        val dialogMaster = BottomSheetDialogMaster(
            BottomSheetType.TYPE_EMERGENCY_CALL_999(emergencySheetInfo), EmergencySheetListener(activity),activity.paymentReviewViewModel
        )
        // Stored on the activity before showing, replacing any sheet reference held there.
        activity.bottomSheetDialogMaster = dialogMaster
        dialogMaster.show(activity.supportFragmentManager, "TAG")
    }

    override fun onActionC() {
    }

    override fun onActionD() {
    }

    override fun onValueAction(value: String) {
    }

    override fun onActionF() {
        // ACTION_VIEW with a tel: URI opens the number in a dialer rather than placing the call,
        // so no call permission is needed.
        val callIntent = Intent(Intent.ACTION_VIEW)
        callIntent.data = Uri.parse("tel:" + activity.getString(R.string.the_emergency_number))
        activity.startActivity(callIntent)
    }

    override fun onActionG() {
    }

    override fun onActionH() {
    }

    override fun onActionI() {
    }

    override fun onActionJ() {
    }

    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun onActionO() {
        MapScreenActivity.openAudioRecordBottomSheet(activity)
    }
}
