package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getAcceptedPushInfo(
    rideId: String,
    tripId: Int,
    pushSource: String,
    pushType: String
) {
    // The outer launch only starts collection; launchIn keeps it running in viewModelScope until
    // the ViewModel is cleared.
    viewModelScope.launch {
        repository.fetchDriverRating(rideId, tripId, pushSource, pushType).onEach {
            driverRatingInfo.value = it
        }.launchIn(viewModelScope)
    }

}
