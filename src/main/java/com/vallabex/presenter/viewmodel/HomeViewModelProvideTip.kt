package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.provideTip(bookingId: String, driverId: String, amount: String, comment: String){
    // Returns right after launching, and results reach tipResult later, one per emission.
    repository.sendOtp(bookingId, driverId, amount,comment).onEach {
        tipResult.setValue(it)
    }.launchIn(viewModelScope)
}
