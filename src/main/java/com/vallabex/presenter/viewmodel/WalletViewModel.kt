/*
 * Feeds wallet history state to the UI: walletHistory hands the auth token to a repository flow
 * and copies every DataState it emits into walletHistoryState for observers.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class WalletViewModel @Inject constructor(context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context as Application, repository, prefs) {

    val walletHistoryState = MutableLiveData<DataState<WalletHistoryR2>>()

    fun walletHistory(authToken : String) {
        viewModelScope.launch {
            // Calling again adds another collector rather than replacing the first, so emissions
            // from every active collector reach walletHistoryState.
            repository.fetchInvoice(authToken).onEach {
                walletHistoryState.value = it }.launchIn(viewModelScope)
        }
    }
}
