/*
 * Collects repository.fetchRideStatusById(userId) in viewModelScope, storing each emission in
 * liveData and then passing it with status to onUserStatus.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.getUserStatusWork(liveData: MutableLiveData<Any>, userId: String?, status: Int) {
    repository.fetchRideStatusById(userId).onEach {
        liveData.value = it
        // liveData already holds this value when onUserStatus runs.
        onUserStatus(it, status)
    }.launchIn(viewModelScope)
}
