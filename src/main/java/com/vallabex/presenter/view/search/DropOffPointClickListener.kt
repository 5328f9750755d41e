/*
 * Opens the hub-selection bottom sheet for choosing a drop-off point, but only once
 * activity.recentSearches holds the hub list that ExpressHubLocationObserver loads.
 */
package com.vallabex.presenter.view.search

import android.view.View
import com.vallabex.presenter.view.bottomsheet.BottomSheetExpressHubLocation

class DropOffPointClickListener(private val activity: SearchActivityNew): (View) -> Unit {
    override fun invoke(p1: View) {
        activity.recentSearches?.let { searches ->
            activity.isConnected = false
            val bottomSheetDialog = BottomSheetExpressHubLocation(
                "Select nearest Movana Drop Off Point",
                searches,
                "Please select a nearest drop off point where your parcel will be dropped off for delivery"
            )
            bottomSheetDialog.show(activity.supportFragmentManager, "TAG")
        }
    }
}
