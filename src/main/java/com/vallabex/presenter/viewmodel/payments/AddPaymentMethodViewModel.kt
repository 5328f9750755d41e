/*
 * Runs two payment-card requests and exposes their progress as LiveData. Each call collects a
 * repository flow of DataState values and copies every emission into its own field for the screen
 * to observe.
 */
package com.vallabex.presenter.viewmodel.payments

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * The injected Context must be the Application instance, because the constructor casts it and any
 * other Context throws ClassCastException.
 */
@HiltViewModel
class AddPaymentMethodViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val eblCardSaveResult: MutableLiveData<DataState<EblCardSaveModel>> = MutableLiveData()
    val makeDefaultCardResult: MutableLiveData<DataState<ResponseBody>> = MutableLiveData()

    fun makeDefaultCard(body: MakeDefaultCardBody?, authorization: String?) {
        viewModelScope.launch {
            repository.setDefaultCard(body, authorization)
                .onEach { dataState ->
                    makeDefaultCardResult.value = dataState
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The returned Job covers only starting the collection. launchIn runs the collection as a
     * separate job in viewModelScope, which ends it when the ViewModel is cleared.
     */
    fun saveEblCardAddPaymentMethodActivity(authorization: String?): Job = viewModelScope.launch {
        repository.saveEblCard(authorization)
            .onEach { dataState ->
                eblCardSaveResult.value = dataState
            }
            .launchIn(viewModelScope)
    }
}
