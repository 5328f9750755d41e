/*
 * Sends a customer cancel request through the repository and publishes each result via
 * cancelRequestLiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.cancelCustomerRequestAsync(cancelRequest: String, mAuth: String, mobileNumber: String) {
    // launchIn starts a separate collector, so each call adds one that runs alongside earlier
    // ones.
    viewModelScope.launch {
        // Each emission goes to cancelRequestLiveData; collection stops when
        // viewModelScope is cancelled.
        repository.cancelCustomerRequestAsync(cancelRequest, mAuth, mobileNumber).onEach {
            cancelRequestLiveData.value = it
        }.launchIn(viewModelScope)
    }
}
