/*
 * Starts collecting repository.shareLocation(userId) in viewModelScope and returns at once, with
 * each emission landing in liveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each call launches a separate collector, so repeated calls send overlapping updates to the same
 * liveData.
 */
@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.shareLocationWork(liveData: MutableLiveData<Any>, userId: String?) {
    // Every emission goes to liveData until viewModelScope is cancelled.
    repository.shareLocation(userId).onEach {
        liveData.setValue(it)
    }.launchIn(viewModelScope)
}
