package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.cancelScheduleRideWork(liveData: MutableLiveData<Any>, cancelRequest: Int, mAuth: Int?) {
    viewModelScope.launch {
        // A null mAuth is passed on unchanged; every emission overwrites liveData.
        repository.cancelScheduleRide(cancelRequest, mAuth).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
