/*
 * Hilt view model that exposes saving, listing and deleting of saved cards as three LiveData
 * streams of DataState results. Each request method starts a collection of a repository flow in
 * viewModelScope and posts every emitted state to its own field, where the screen observes it.
 */
package com.vallabex.presenter.viewmodel.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.EblCardDeleteModel
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.EblSavedCardsModel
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
class ViewEblSavedCardsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: Repository,
    prefs: Prefs,
) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * postValue may be called off the main thread, but if several states arrive before delivery,
     * observers see only the latest.
     */
    val saveResult = MutableLiveData<DataState<EblCardSaveModel>>()
    val viewSavedCardsResult = MutableLiveData<DataState<EblSavedCardsModel>>()
    val deleteResult = MutableLiveData<DataState<EblCardDeleteModel>>()

    /**
     * Each call starts a separate collection, so overlapping calls can post interleaved states to
     * deleteResult.
     */
    fun deleteEblCardApi(eblCardId: String, eblMobNo: String) {
        viewModelScope.launch {
            repository.verifyPasscode(eblCardId, eblMobNo).onEach {
                deleteResult.postValue(it)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The raw data string goes to repository.getRideStatus as is.
     */
    fun saveEblCardApi(data: String) {
        viewModelScope.launch {
            repository.getRideStatus(data).onEach {
                saveResult.postValue(it)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The mobile number goes to repository.markNotificationRead.
     */
    fun viewSavedCardsApi(mobileNo: String) {
        viewModelScope.launch {
            repository.markNotificationRead(mobileNo).onEach {
                viewSavedCardsResult.postValue(it)
            }.launchIn(viewModelScope)
        }
    }
}
