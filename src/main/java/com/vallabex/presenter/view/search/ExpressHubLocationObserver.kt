/*
 * Shows or hides the hub pickup and drop-off buttons based on the hub-location response. It also
 * stores the hub list that both click listeners pass to their bottom sheet. A progress dialog
 * appears while loading and is dismissed on every other outcome.
 */
package com.vallabex.presenter.view.search

import android.view.View
import com.vallabex.data.networkPojo.hub_location.ExpressHubLocationResp
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils

class ExpressHubLocationObserver(val activity: SearchActivityNew) : (DataState<ExpressHubLocationResp>) -> Unit {
    override fun invoke(state: DataState<ExpressHubLocationResp>) {
        when(state){
            is DataState.LOADING -> {
                activity.showProgressDialog("")
            }
            is DataState.SUCCESS -> {
                activity.dismissProgressDialog()
                // Hubs are offered only when isOperational is non-zero (null counts as zero) and
                // the list is non-empty; otherwise both buttons are hidden.
                if ((state.data.isOperational ?: 0) != 0 && !state.data.hubList.isNullOrEmpty()) {
                    if (activity.binding.hubDropOff.visibility == View.VISIBLE) {
                        // visibility already set... means click event is live
                        activity.recentSearches = state.data.hubList as ArrayList<HubDetails>?
                    } else {
                        // On the first load the list is stored before the buttons become visible,
                        // so a tap cannot find recentSearches still null.
                        activity.recentSearches = state.data.hubList as ArrayList<HubDetails>?
                        activity.binding.hubPickUp.visibility = View.VISIBLE
                        activity.binding.hubDropOff.visibility = View.VISIBLE
                    }
                } else {
                    activity.binding.hubPickUp.visibility = View.GONE
                    activity.binding.hubDropOff.visibility = View.GONE
                }
            }
            is DataState.FAILURE -> {
                activity.dismissProgressDialog()
            }
            is DataState.EXCEPTION -> {
                Utils.logError(state.exception)
                activity.dismissProgressDialog()
            }
        }
    }
}
