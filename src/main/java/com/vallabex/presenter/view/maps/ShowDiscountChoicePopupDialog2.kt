/*
 * Handles the dismiss answer of the discount choice popup as a function called with Unit, the twin
 * of the confirm handler.
 */
package com.vallabex.presenter.view.maps

/**
 * The discount choice was dismissed: no discount goes with the fare request, and the services are
 * fetched again without one.
 */
internal class ShowDiscountChoicePopupDialog2(private val activity: MapScreenActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.couponCode = "NONE"
        activity.initialRideSheet.fetchAllServices()
    }
}
