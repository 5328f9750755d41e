/*
 * Forwards each driver location received on success to the map screen's onDriverLocationReceived,
 * which does all the handling; the other states are only logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.retrofit_2_models.DriverLocationClass
import com.vallabex.domain.common.DataState
import timber.log.Timber

internal class DriverLocationObserver(private val activity: MapScreenActivity)
    : (DataState<DriverLocationClass?>) -> Unit {

    override fun invoke(state: DataState<DriverLocationClass?>) {
        when (state) {
            is DataState.LOADING -> {
                Timber.d("cancelCustomerRequestAsyncObserver -> LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("cancelCustomerRequestAsyncObserver -> SUCCESS")
                // The payload is asserted non-null with !!, so a null success throws here instead
                // of reaching the activity.
                val driverLocationJSON = state.data!!
                activity.onDriverLocationReceived(driverLocationJSON)
            }
            is DataState.FAILURE -> {
                Timber.d("cancelCustomerRequestAsyncObserver -> FAILURE")
            }
            is DataState.EXCEPTION -> {
                Timber.d("cancelCustomerRequestAsyncObserver -> EXCEPTION")
            }
        }
    }
}
