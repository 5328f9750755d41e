package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.fetchEmergencyContacts(mAuth: String) {
    viewModelScope.launch {
        repository.fetchEmergencyContacts(mAuth).onEach {
            // The collector lives in viewModelScope and stops when the ViewModel is cleared.
            emergencyContactsState.value = it
        }.launchIn(viewModelScope)
    }
}
