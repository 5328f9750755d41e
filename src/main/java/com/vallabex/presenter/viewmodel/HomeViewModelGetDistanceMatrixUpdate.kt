/*
 * Collects repository.updateUserInfo for the five given strings and feeds each state into the
 * caller's LiveData; params3 and params5 may be null.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getDistanceMatrixUpdateWork(liveData: MutableLiveData<Any>, params1: String,
                                params2: String,
                                params3: String?,
                                params4: String,
                                params5: String?) {

    // Collection outlives this launch because launchIn starts its own coroutine in viewModelScope,
    // so it stops only when the flow completes or the ViewModel is cleared.
    viewModelScope.launch {
        // Each emitted state goes unchanged to the given target.
        repository.updateUserInfo(params1, params2, params3, params4, params5).onEach { dataState ->
            liveData.setValue(dataState) }.launchIn(viewModelScope)
    }


}
