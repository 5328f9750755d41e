package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getMyBrarotroWebRTCTokenWork(liveData: MutableLiveData<Any>) {


    viewModelScope.launch {
        // Every emission from fetchCurrentRide is forwarded to liveData as it
        // arrives.
        repository.fetchCurrentRide().onEach { dataState -> liveData.setValue(dataState) }
            .launchIn(viewModelScope)
    }
}
