package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.cancelRideAfterAcceptWork(liveData: MutableLiveData<Any>, cancelRequest: String, mAuth: String?, mobileState: String, cancelCode: Int) {
    viewModelScope.launch {
        repository.cancelRideAfterAccept(cancelRequest, cancelCode, mAuth, mobileState).onEach {
            // Each call adds another collector; overlapping calls can write liveData in any
            // order.
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
