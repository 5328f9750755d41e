/*
 * Deletes a saved card through the repository and publishes each DataState emission of that
 * request in deleteCardResult for the screen to observe.
 */
package com.vallabex.presenter.viewmodel.payments

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.retrofit_2_models.DeleteCreditCard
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
class PaymentDetailsViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val deleteCardResult: MutableLiveData<DataState<DeleteCreditCard>> = MutableLiveData()
    /**
     * cardId and the optional authorization go to the repository unchanged. Each call starts a new
     * collection in viewModelScope, so repeated calls run side by side and their emissions may
     * interleave in deleteCardResult.
     */
    fun  deleteCardApi(cardId: String, authorization: String?) {
        viewModelScope.launch { repository.deleteCard(cardId,authorization)
            .onEach { dataState->
                deleteCardResult.value =dataState
            }
            .launchIn(viewModelScope)
        }
    }
}
