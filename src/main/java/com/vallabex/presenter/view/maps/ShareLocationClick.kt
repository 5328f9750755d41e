/*
 * Click handler for share location. When online it asks for confirmation, and otherwise it shows a
 * no-internet alert.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

class ShareLocationClick(private val activity: MapScreenActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (AppStatus.isNetworkConnected(activity.applicationContext)) {
            // The buttons of the confirmation sheet are handled by
            // ShareLocationConfirmationListener.
            BottomSheetDialogMaster(
                sheetType = BottomSheetType.TYPE_TWO(
                    activity.getString(R.string.share_location_title),
                    activity.getString(R.string.message_share_location),
                    activity.getString(R.string.yes_i_confirm),
                    activity.getString(R.string.cancel)
                ),
                actionListener = ShareLocationConfirmationListener(activity),
                viewModel = activity.paymentReviewViewModel
            )
                .show(
                    activity.supportFragmentManager,
                    "TAG"
                )
        } else {
            // When offline, the share location button is set enabled so it can be tapped again,
            // and the alert is shown with an empty title.
            activity.binding.mapContentLayout.shareLocationButton.isEnabled = true
            activity.showAlertPopup("", activity.getString(R.string.no_internet_message))
        }
    }
}
