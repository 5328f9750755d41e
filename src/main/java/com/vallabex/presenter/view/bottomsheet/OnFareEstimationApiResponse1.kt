/*
 * Turns the error sheet's J action into a call on the hosting MapScreenActivity.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.presenter.view.maps.MapScreenActivity

/**
 * Listener for the sheet that shows a fare estimate error. Its only button, Dismiss, leaves the
 * ride screen so that another location can be chosen.
 */
class OnFareEstimationApiResponse1(private val sheet: InitialRideBottomSheet) : BottomSheetActionListener {

    /**
     * Does nothing when the sheet is detached, because activity is then null.
     */
    override fun onActionJ() {
        (sheet.activity as MapScreenActivity?)?.tryAnotherLocation(null)
    }
}
