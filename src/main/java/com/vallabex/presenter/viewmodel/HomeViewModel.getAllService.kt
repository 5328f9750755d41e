package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.GetAllServiceBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getAllService(getAllServiceBody: GetAllServiceBody) {
    viewModelScope.launch {
        // Each call starts a new collector; earlier ones are not cancelled and keep writing
        // fareEstimate.
        repository.fetchAllServices(getAllServiceBody).onEach {
            fareEstimate.value = it
        }.launchIn(viewModelScope)
    }
}
