/*
 * Handles the confirm answer of the discount choice popup as a function the popup calls with Unit.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Data

/**
 * The discount choice was confirmed: the chosen discount type goes with the next fare request, and
 * the services are fetched again with it.
 */
internal class ShowDiscountChoicePopupDialog1(private val activity: MapScreenActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // An empty choice falls back to "NONE", the value the dismiss handler sets, so this path
        // never leaves couponCode empty.
        activity.couponCode = Data.selectedDiscountChoice.ifEmpty { "NONE" }
        activity.initialRideSheet.fetchAllServices()
    }
}
