/*
 * Asks the repository for a ride estimate for an id, type and vehicle category, and passes each
 * resulting state to the caller's LiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

 fun HomeViewModel.getDriverLocationWork(
    liveData: MutableLiveData<Any>, get_id: String?, type: String?, vehicle_category: String
) {

    viewModelScope.launch {

        // get_id and type may be null, but vehicle_category may not.
        repository.getRideEstimate(get_id, type, vehicle_category).onEach { dataState ->

            liveData.setValue(dataState)
        }.launchIn(viewModelScope)

    }
}
