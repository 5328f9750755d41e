package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun HomeViewModel.getDigitalPaymentDiscountMsg(paymentMethod: String) {
    viewModelScope.launch {
        // Every emission overwrites paymentDiscount; collection stops when viewModelScope is
        // cancelled.
        repository.getFareEstimate(paymentMethod).onEach {
            paymentDiscount.value = it
        }.launchIn(viewModelScope)
    }
}
