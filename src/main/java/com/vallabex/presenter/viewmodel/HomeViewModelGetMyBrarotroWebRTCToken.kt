package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getMyBrarotroWebRTCToken() {


    viewModelScope.launch {
        // Every emission from fetchCurrentRide is forwarded to _brarotroTokenLiveData as it
        // arrives.
        repository.fetchCurrentRide().onEach { dataState -> _brarotroTokenLiveData.setValue(dataState) }
            .launchIn(viewModelScope)
    }
}
