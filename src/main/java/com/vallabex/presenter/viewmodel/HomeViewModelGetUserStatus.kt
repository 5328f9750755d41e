package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.getUserStatus(userId: String, status: Int) {
    // The caller's status is paired with every emission, and collection stops when viewModelScope
    // is cancelled.
    repository.fetchRideStatusById(userId).onEach {
        handleUserStatus(status, it)
    }.launchIn(viewModelScope)
}
