/*
 * Opens the hub-selection bottom sheet for choosing a pickup point, and does nothing until
 * activity.recentSearches holds the hub list.
 */
package com.vallabex.presenter.view.search

import android.view.View
import com.vallabex.presenter.view.bottomsheet.BottomSheetExpressHubLocation

class PickupPointClickListener(private val activity: SearchActivityNew): (View) -> Unit {
    override fun invoke(p1: View) {
        activity.recentSearches?.let { searches ->
            activity.isConnected = true
            val bottomSheetDialog = BottomSheetExpressHubLocation(
                "Select nearest Movana Pickup Point",
                searches,
                "Please select a nearest pickup point from where your parcel will be picked up for delivery"
            )
            bottomSheetDialog.show(activity.supportFragmentManager, "TAG")
        }
    }
}
