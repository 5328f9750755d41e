package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDirection(
    startSile: String,
    destinationMile: String,
    mode: String,
    transitRoutingPreference: Boolean,
    region: String,
    language: String
) {
    viewModelScope.launch {
        // All six arguments are passed on positionally and unchanged, so their order here must
        // match the repository's parameter order.
        repository.createRideRequest(
            startSile,
            destinationMile,
            mode,
            transitRoutingPreference,
            region,
            language
        ).onEach {
            directionResult.value = it
        }.launchIn(viewModelScope)
    }
}
