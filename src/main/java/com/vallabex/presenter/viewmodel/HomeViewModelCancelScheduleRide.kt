package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.cancelScheduleRide(cancelRequest: Int, mAuth: Int?) {
    viewModelScope.launch {
        // A null mAuth is passed on unchanged; every emission overwrites scheduleCancelState.
        repository.cancelScheduleRide(cancelRequest, mAuth).onEach {
            scheduleCancelState.value = it
        }.launchIn(viewModelScope)
    }
}
