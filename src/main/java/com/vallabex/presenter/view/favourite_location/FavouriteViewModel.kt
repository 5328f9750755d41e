/*
 * Gives a screen two LiveData streams to observe, one for place suggestions and one for place
 * details. Each request method starts a coroutine in viewModelScope that collects a DataState flow
 * from the repository. Every emitted state is written into the matching LiveData, and collection
 * stops when the ViewModel is cleared.
 */
package com.vallabex.presenter.view.favourite_location

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class FavouriteViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val placeSuggestions: MutableLiveData<DataState<PlacesAutoCompleteResult>> = MutableLiveData()
    val placeDetails: MutableLiveData<DataState<PlacesDetailsModel>> = MutableLiveData()

    /**
     * Each call starts a new collection without cancelling earlier ones, so states from several
     * calls can all reach placeDetails.
     */
    fun getPlaceDetails(service: String, place_id: String, city: String?, query: String, user_id: String, session_id: String, radius: String?) {
        viewModelScope.launch {
            repository.submitRideFeedback(service, place_id, city, query, user_id, session_id, radius).onEach {
                placeDetails.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun getSuggestedPlaces(placeId: String, session_token: String?, city: String?, key: String, api_key: String, lat: String) {
        viewModelScope.launch {
            repository.saveVehiclePreference(placeId, session_token, city, key, api_key, lat).onEach {
                placeSuggestions.value = it
            }.launchIn(viewModelScope)
        }
    }

}
