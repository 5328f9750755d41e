/*
 * Forwards every result of repository.cancelRide(body) to liveData, collecting in viewModelScope
 * so the work stops when the view model is cleared.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UnusedReceiverParameter")
internal suspend fun HomeViewModel.requestParcelWork(liveData: MutableLiveData<Any>, body: BaseRequestServiceBody?){
    repository.cancelRide(body).onEach {
        // setValue must run on the main thread, which viewModelScope provides.
        liveData.setValue(it)
    }.launchIn(viewModelScope)
}
