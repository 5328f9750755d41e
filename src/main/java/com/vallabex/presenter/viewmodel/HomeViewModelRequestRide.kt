package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.requestRideWork(liveData: MutableLiveData<Any>, body: BaseRequestServiceBody?){
    // Not awaited: this suspend function returns before any result reaches liveData.
    repository.cancelRide(body).onEach {
        liveData.setValue(it)
    }.launchIn(viewModelScope)
}
