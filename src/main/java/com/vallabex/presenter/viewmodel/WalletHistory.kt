/*
 * Adds to HomeViewModel a step that passes the filter to repository.getNotificationList and posts
 * each emitted value into the given LiveData within viewModelScope.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.walletHistoryWork(liveData: MutableLiveData<Any>, filter: String?) {
    viewModelScope.launch {
        val response = repository.getNotificationList(filter)

        response.onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
