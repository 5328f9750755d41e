package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

 fun HomeViewModel.getExpiredFareDataWork(liveData: MutableLiveData<Any>, params: String?) {

    viewModelScope.launch {
        // Every emitted event reaches liveData until the flow ends or viewModelScope
        // is cancelled.
        repository.fetchVehicleTypes(params).onEach { event ->
            liveData.setValue(event)
        }.launchIn(viewModelScope)
    }


}
