package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.cancelRideAfterAccept(cancelRequest: String, cancelCode: Int, mAuth: String, mobileState: String) {
    viewModelScope.launch {
        repository.cancelRideAfterAccept(cancelRequest, cancelCode, mAuth, mobileState).onEach {
            // Each call adds another collector; overlapping calls can write cancelRideState in any
            // order.
            cancelRideState.value = it
        }.launchIn(viewModelScope)
    }
}
