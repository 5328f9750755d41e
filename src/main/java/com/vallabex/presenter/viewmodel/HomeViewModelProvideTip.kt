package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.provideTipWork(liveData: MutableLiveData<Any>, bookingId: String?, amount: String, comment: String, driverId: String){
    // Returns right after launching, and results reach liveData later, one per emission.
    repository.sendOtp(bookingId, driverId, amount,comment).onEach {
        liveData.setValue(it)
    }.launchIn(viewModelScope)
}
