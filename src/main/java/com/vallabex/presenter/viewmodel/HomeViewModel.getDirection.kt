package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDirectionWork(
    liveData: MutableLiveData<Any>,
    startSile: String,
    destinationMile: String,
    mode: String?,
    region: String,
    language: String?,
    transitRoutingPreference: Boolean
) {
    viewModelScope.launch {
        // The six arguments are passed on unchanged, in the repository's parameter order.
        repository.createRideRequest(
            startSile,
            destinationMile,
            mode,
            transitRoutingPreference,
            region,
            language
        ).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
