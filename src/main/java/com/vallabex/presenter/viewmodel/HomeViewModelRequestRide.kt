package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.requestRide(body: BaseRequestServiceBody){
    // Not awaited: this suspend function returns before any result reaches rideRequestResult.
    repository.cancelRide(body).onEach {
        rideRequestResult.setValue(it)
    }.launchIn(viewModelScope)
}
