package com.vallabex.presenter.view.maps

import com.vallabex.CustomerApp

/**
 * Passed to handleAcceptedResponse as its first callback: it takes the ride's payment method code.
 */
internal class AcceptedPushInfoCallback(private val activity: MapScreenActivity) : Function1<Int, Unit> {
    override operator fun invoke(it: Int) {
        (activity.application as CustomerApp).setPaymentMethod(it.toString())
    }
}
