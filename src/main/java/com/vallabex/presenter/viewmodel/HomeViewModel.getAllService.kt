package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.GetAllServiceBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getAllServiceWork(liveData: MutableLiveData<Any>, getAllServiceBody: GetAllServiceBody?) {
    viewModelScope.launch {
        // Each call starts a new collector; earlier ones are not cancelled and keep writing
        // liveData.
        repository.fetchAllServices(getAllServiceBody).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
