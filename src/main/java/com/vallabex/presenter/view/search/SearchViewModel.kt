/*
 * Bridges repository flows to observable LiveData for a search screen: each method launches in
 * viewModelScope, gets a Flow of DataState from one repository call and posts every emitted state
 * to its matching field. No call order is needed, but calling a method again adds another
 * collector, so states from overlapping requests reach the same LiveData in arrival order.
 * cachePlaceLog collects its flow without keeping any result.
 */
package com.vallabex.presenter.view.search

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.data.networkPojo.SearchModel
import com.vallabex.data.networkPojo.hub_location.ExpressHubLocationResp
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The injected context is cast to Application, which holds because Hilt's ApplicationContext
 * qualifier supplies the application instance.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: Repository,
    prefs: Prefs
) :
    BaseViewModel(context as Application, repository, prefs) {

    val searchResults = MutableLiveData<DataState<SearchModel>>()
    val placeDetails = MutableLiveData<DataState<PlacesDetailsModel>>()
    val expiredFare = MutableLiveData<DataState<ExpiredFare>>()
    val expressHubLocation = MutableLiveData<DataState<ExpressHubLocationResp>>()

    fun getPlaceDetails(
        service: String,
        placeId: String,
        vehicleId: String?,
        query: String,
        userId: String,
        sessionId: String,
        serviceId: String?
    ) {
        // launchIn starts collection as its own job in viewModelScope, so the outer coroutine ends
        // at once and collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.submitRideFeedback(
                service,
                placeId,
                vehicleId,
                query,
                userId,
                sessionId,
                serviceId
            ).onEach {
                // postValue allows posting from any thread; several posts before the main thread
                // runs can merge, so observers may see only the latest state.
                placeDetails.postValue(it)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The returned Job completes once collection has started, not when the flow finishes.
     */
    fun keyboardSearch(
        serviceId: String,
        rideId: String,
        driverId: String,
        rideTime: String,
        status: String,
        currentTimeZone: String
    ) = viewModelScope.launch {
        repository.updateRideDetails(
            serviceId,
            rideId,
            driverId,
            rideTime,
            status,
            currentTimeZone
        ).onEach {
            searchResults.postValue(it)
        }.launchIn(viewModelScope)
    }

    fun getExpiredFareData(rideId: String) = viewModelScope.launch {
        repository.fetchVehicleTypes(
            rideId
        ).onEach {
            expiredFare.postValue(it)
        }.launchIn(viewModelScope)
    }

    fun getExpressHubLocationData(hubId: String) = viewModelScope.launch {
        repository.getDriverProfile(
            hubId
        ).onEach {
            expressHubLocation.postValue(it)
        }.launchIn(viewModelScope)
    }

    /**
     * No LiveData receives these states, so callers cannot observe success or failure.
     */
    fun cachePlaceLog(
        serviceId: String?,
        userId: String,
        lat: String,
        lng: String,
        address: String,
        customerId: String?
    ) {
        viewModelScope.launch {
            // The result of the log request is not used
            repository.fetchRideOffers(
                serviceId,
                userId,
                lat,
                lng,
                address,
                customerId
            ).onEach {
            }.launchIn(viewModelScope)
        }
    }

}
