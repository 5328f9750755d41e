/*
 * Requests directions between an origin and a destination and posts each result to the caller's
 * LiveData; each call starts a new collector, and earlier ones keep running.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDirectionWork(
    liveData: MutableLiveData<Any>,
    origin: String,
    destination: String,
    accessToken: String?,
    userId: String,
    language: String?,
    turnOffMapClear: Boolean
) {
    viewModelScope.launch {
        // The six arguments are passed on unchanged, in the repository's parameter order.
        repository.getDirections(
            origin,
            destination,
            accessToken,
            turnOffMapClear,
            userId,
            language
        ).onEach {
            // setValue needs the main thread, which viewModelScope's main dispatcher gives this
            // collector.
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
