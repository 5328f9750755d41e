package com.vallabex.presenter.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.walletHistory(filter: String) {
    viewModelScope.launch {
        val response = repository.getNotificationList(filter)

        // Each emitted state overwrites the last; every call starts another collector.
        response.onEach {
            _walletHistoryResult.value = it
        }.launchIn(viewModelScope)
    }
}
