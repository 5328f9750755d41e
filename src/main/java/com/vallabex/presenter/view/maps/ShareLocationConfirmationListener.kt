/*
 * Answers the two actions of the share-location bottom sheet, reaching the screen's binding and
 * view model through the activity it holds.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

/**
 * The share-location confirmation: confirming sends the ride's live location link to the user's
 * emergency contacts; either answer makes the share button usable again.
 */
class ShareLocationConfirmationListener(private val activity: MapScreenActivity) : BottomSheetActionListener {
    override fun onActionJ() {
        activity.binding.mapContentLayout.shareLocationButton.isEnabled = true
        // The request carries the access token Utils reads for this activity.
        activity.homeViewModel.shareLocation(Utils.getAccessToken(activity))
    }

    override fun onActionH() {
        activity.binding.mapContentLayout.shareLocationButton.isEnabled = true
    }
}
