/*
 * Observes accepted ride details as a plain function over DataState. Only SUCCESS is handled;
 * every other state is ignored. The parsed response goes to JSONParser together with two
 * callbacks.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.JSONParser

/**
 * The details of a ride a driver accepted while the dashboard was shown: they are stored like the
 * ride screen stores them, and the ongoing-ride card shows them.
 */
class AcceptedPushInfoObserver(private val activity: DashboardActivity) : (DataState<AcceptedResponse>) -> Unit {
    override fun invoke(state: DataState<AcceptedResponse>) {
        if (state !is DataState.SUCCESS) return
        // The first callback sets the app's payment method from the code as a string. The second
        // refreshes the dashboard's ride status views.
        JSONParser(activity.basePrefs, activity.applicationContext).handleAcceptedResponse(
            activity, state.data, { code -> (activity.application as CustomerApp).setPaymentMethod(code.toString()) },
            { activity.updateRideStatusViews() }
        )
    }
}
