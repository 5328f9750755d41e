package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.shareLocation(userId: String) {
    // Every emission goes to shareLocationResult until viewModelScope is cancelled.
    repository.fetchEmergencyContacts(userId).onEach {
        shareLocationResult.setValue(it)
    }.launchIn(viewModelScope)
}
