/*
 * Runs repository.updateUserInfo with the five given strings and pushes every state the returned
 * flow emits into the caller's LiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getDistanceMatrixStartWork(liveData: MutableLiveData<Any>, params1: String,
                                        params2: String,
                                        params3: String?,
                                        params4: String,
                                        params5: String?) {

    // The outer launch only starts collection, because launchIn begins a separate coroutine in
    // viewModelScope and returns at once; setValue works here because viewModelScope runs on the
    // main thread.
    viewModelScope.launch {
        repository.updateUserInfo(params1, params2, params3, params4, params5).onEach { dataState ->
            liveData.setValue(dataState) }.launchIn(viewModelScope)
    }


}
