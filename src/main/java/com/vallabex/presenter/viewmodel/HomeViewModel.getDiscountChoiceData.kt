package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDiscountChoiceDataWork(
    liveData: MutableLiveData<Any>,
    token: String,
    userId: String,
    discountType: String,
    discountCode: String,
    serviceId: String,
    regionId: String
) {
    viewModelScope.launch {
        // Arguments are passed on positionally, so their order must match the repository call;
        // each emission replaces liveData.
        repository.sendSosAlert(token, userId, discountType, discountCode, serviceId, regionId).onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
