/*
 * Sends a ride request to the repository and relays each DataState it emits through requestState.
 * The launched coroutine and the flow collection both belong to viewModelScope, so they stop when
 * the ViewModel is cleared.
 */
package com.vallabex.presenter.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ChooseDriverViewModel @Inject constructor(context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context.applicationContext as CustomerApp, repository, prefs) {

    val requestState = MutableLiveData<DataState<RequestRideClass>>()

    /**
     * A null body is passed unchanged to repository.requestService, which decides how to handle
     * it.
     */
    fun requestDriver(baseServiceRequest: BaseRequestServiceBody?) {
        viewModelScope.launch {
            repository.requestService(baseServiceRequest).onEach {
                // Runs on the main thread through viewModelScope, so value can be set directly
                // instead of using postValue.
                requestState.value = it
            }.launchIn(viewModelScope)
        }
    }
}
