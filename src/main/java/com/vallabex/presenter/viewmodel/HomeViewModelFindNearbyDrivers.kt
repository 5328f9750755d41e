package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.findNearbyDriversWork(liveData: MutableLiveData<Any>, token: String?, latitude: Double, longitude: Double, request: Int, place: Int, pref_score: Int) {
    viewModelScope.launch {
        // Only the latest emission stays in liveData; repeated calls add collectors that
        // may interleave.
        repository.findNearbyDrivers(token, latitude, longitude, request, place, pref_score).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
