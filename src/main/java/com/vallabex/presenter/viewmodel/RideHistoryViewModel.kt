/*
 * Connects a screen of past and scheduled trips to the repository. Each public method asks the
 * repository for a Flow of DataState and collects it in viewModelScope, writing every emission
 * into its own LiveData field for observers to read. The fields share no state, and the methods
 * need no call order. Collection stops when the ViewModel is cleared.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.models.ScheduleRideHistoryResponse
import com.vallabex.models.ScheduleRideResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The constructor casts the injected Context to Application, so any other Context throws
 * ClassCastException.
 */
@HiltViewModel
class RideHistoryViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val rideHistory = MutableLiveData<DataState<BookClass>>()
    val deliveryHistory = MutableLiveData<DataState<BookClass>>()
    val scheduleRidesHistory = MutableLiveData<DataState<ScheduleRideHistoryResponse>>()
    val cancelScheduleRideResult = MutableLiveData<DataState<ScheduleRideResponse>>()
    val editScheduleRideResult = MutableLiveData<DataState<ScheduleRideResponse>>()

    fun cancelScheduleRide(bookId: Int, walletId: Int?) {
        // The outer launch only starts a second collector through launchIn and then ends. Each
        // call adds another collector, so repeated calls deliver the results of every request to
        // the same LiveData.
        viewModelScope.launch {
            repository.cancelScheduleRide(bookId, walletId).onEach {
                cancelScheduleRideResult.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun editScheduleRide(bookId: Int, date: String, time: String) {
        viewModelScope.launch {
            repository.editScheduleRide(bookId, date, time).onEach {
                editScheduleRideResult.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun getDeliveryHistory(userId: Int, userType: String) {
        viewModelScope.launch {
            // The arguments 20 and "0" are fixed here, so every call sends the same values for
            // them; getRideHistory does the same.
            repository.getDeliveryHistory(20, userId, userType, "0").onEach {
                deliveryHistory.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun getRideHistory(userId: Int, userType: String) {
        viewModelScope.launch {
            repository.getRideHistory(20, userId, userType, "0").onEach {
                rideHistory.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun getScheduleRidesHistory(userId: Int, userType: String?) {
        viewModelScope.launch {
            repository.getScheduleRideHistory(userId, userType).onEach {
                scheduleRidesHistory.value = it
            }.launchIn(viewModelScope)
        }
    }
}
