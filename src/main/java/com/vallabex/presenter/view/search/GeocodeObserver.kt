/*
 * Fills the pickup field from a reverse-geocode result. The formatted address becomes both the
 * shared pickup address and the field text. When a short address is present, the two are saved
 * together through the view model.
 */
package com.vallabex.presenter.view.search

import com.vallabex.data.networkPojo.GeocodeResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

class GeocodeObserver(private val activity: SearchActivityNew): (DataState<GeocodeResponse>) -> Unit {
    override fun invoke(state: DataState<GeocodeResponse>) {
        when(state){
            is DataState.LOADING -> {}
            is DataState.SUCCESS -> {
                state.data?.let {
                    it.result?.let { result ->
                        result.formattedAddress?.let {address->
                            Data.pickup_address = address
                            activity.binding.etLocation.setText(address)
                            // A null or empty short address skips only the save; the pickup text
                            // and Data are still updated.
                            result.short_address?.let {
                                if(it != ""){
                                    activity.searchViewModel.savePickupAddresses(it, address)
                                }
                            }
                        }
                    }
                }
            }
            is DataState.FAILURE -> {}
            is DataState.EXCEPTION -> Utils.logError(state.exception)
        }
    }
}
