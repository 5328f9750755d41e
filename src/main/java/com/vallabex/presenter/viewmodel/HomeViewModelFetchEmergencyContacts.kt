/*
 * Fetches emergency contacts through the repository and writes each emitted result into the
 * LiveData the caller passes.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.fetchEmergencyContactsWork(liveData: MutableLiveData<Any>, mAuth: String?) {
    viewModelScope.launch {
        // A null mAuth is handed to the repository as is.
        repository.fetchEmergencyContacts(mAuth).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
