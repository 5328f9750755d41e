package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

 fun HomeViewModel.getExpiredFareData(params: String) {

    viewModelScope.launch {
        // Every emitted event reaches _expiredFareLiveData until the flow ends or viewModelScope
        // is cancelled.
        repository.fetchVehicleTypes(params).onEach { event ->
            _expiredFareLiveData.setValue(event)
        }.launchIn(viewModelScope)
    }


}
