/*
 * Fetches driver rating data for a ride and publishes each emitted result to the caller's
 * LiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getAcceptedPushInfoWork(
    liveData: MutableLiveData<Any>,
    rideId: String?,
    pushSource: String?,
    pushType: String
) {
    viewModelScope.launch {
        // The second argument is always the literal 0; the rest pass through unchanged.
        repository.fetchDriverRating(rideId, 0, pushSource, pushType).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }

}
