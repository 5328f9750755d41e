/*
 * Streams fare estimates for a payment method into the caller's LiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDigitalPaymentDiscountMsgWork(liveData: MutableLiveData<Any>, paymentMethod: String?) {
    // The outer launch only starts the collector, which runs as a separate viewModelScope job, so
    // the call returns at once.
    viewModelScope.launch {
        // Every emission overwrites liveData; collection stops when viewModelScope is
        // cancelled.
        repository.getFareEstimate(paymentMethod).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
