/*
 * Sends bookingId, extraInfo and the message map through repository.postRideMetadata and relays
 * each emitted result to liveData from viewModelScope.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.sendSosSmsWork(liveData: MutableLiveData<Any>, bookingId: String, message: HashMap<String, String>, extraInfo: String) {
    // The repository takes extraInfo before message, unlike this function's parameter order.
    repository.postRideMetadata(bookingId,extraInfo,message).onEach {
        liveData.setValue(it)
    }.launchIn(viewModelScope)
}
