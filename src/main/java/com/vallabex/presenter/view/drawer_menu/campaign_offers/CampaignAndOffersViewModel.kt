/*
 * Exposes the campaign coupon list for one campaign id as a LiveData of DataState values.
 * viewCampaign asks the repository for a flow and copies each value it emits into campaigns, where
 * the UI can observe it.
 */
package com.vallabex.presenter.view.drawer_menu.campaign_offers

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.view_campaign.ViewCampaign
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

@HiltViewModel
class CampaignAndOffersViewModel @Inject constructor(@ApplicationContext context: Context, repo: Repository, pref: Prefs):
    BaseViewModel(context as Application, repo, pref) {

    /**
     * Holds the latest DataState from the coupon flow. It stays empty until viewCampaign runs.
     */
    val campaigns = MutableLiveData<DataState<ViewCampaign>>()

    /**
     * Each call starts a new collection tied to viewModelScope. That collection is cancelled when
     * the ViewModel is cleared.
     */
    fun viewCampaign(campaignId: String) {
        viewModelScope.launch {
            repository.fetchCouponList(campaignId).onEach {
                // launchIn collects on viewModelScope, whose dispatcher is the main thread. That
                // lets the code assign value directly instead of using postValue.
                campaigns.value = it
            }.launchIn(viewModelScope)
        }
    }
}
