/*
 * Requests promo data through the repository and publishes each DataState that the returned Flows
 * emit into one of three LiveData fields for the UI to observe. Each public method starts a
 * coroutine in viewModelScope that collects its repository Flow with onEach and launchIn, so
 * collection stops when the ViewModel is cleared. The only shared state is these LiveData holders.
 * The methods can be called in any order, and each call adds another collector.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.promo.PromoResponse
import com.vallabex.data.networkPojo.promo.SetDefaultResponse
import com.vallabex.data.networkPojo.retrofit_2_models.RedeemPromotion
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * Receives every DataState emitted by the Flow that getAllPromos collects. postValue lets
     * emissions arrive off the main thread, and posts made in quick succession may collapse into
     * only the latest one.
     */
    val promosResult = MutableLiveData<DataState<PromoResponse>>()
    val setDefaultResult = MutableLiveData<DataState<SetDefaultResponse>>()
    val applyPromoResult = MutableLiveData<DataState<RedeemPromotion>>()

    fun getAllPromos(token: String?) {
        viewModelScope.launch {
            repository.fetchLocationDetails(token)
                .onEach {
                    promosResult.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }

    private fun setDefaultPromo(token: String, mobile: String, promoId: String) {
        viewModelScope.launch {
            repository.fetchNearbyDrivers(token, mobile, promoId)
                .onEach {
                    setDefaultResult.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }

    fun applyPromoCodeAPI(token: String?, promoCode: String) {
        viewModelScope.launch {
            repository.fetchDriverLocation(token, promoCode)
                .onEach {
                    applyPromoResult.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }
}
