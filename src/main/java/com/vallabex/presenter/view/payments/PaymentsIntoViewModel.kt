/*
 * Exposes one LiveData per payment-method request so a screen can observe each request's DataState
 * stream. Every public method follows the same path: it starts a coroutine in viewModelScope,
 * takes a Flow from the repository, and copies each emitted DataState into its matching LiveData.
 * No state is shared between the requests, and they may be called in any order.
 */
package com.vallabex.presenter.view.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.BkashAddAccModel
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.data.networkPojo.NagadAddAccModel
import com.vallabex.data.networkPojo.retrofit_2_models.AddCorpAccountInfoClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * The injected Context must be an Application, because the constructor casts it before passing it
 * to BaseViewModel; any other Context throws ClassCastException.
 */
@HiltViewModel
class PaymentsIntoViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * Each LiveData holds only the latest DataState of its request, so an observer attached late
     * sees just the most recent emission.
     */
    val paymentMethodsState = MutableLiveData<DataState<AvailablePaymentMethods>>()

    val defaultCardState = MutableLiveData<DataState<ResponseBody>>()

    val corporateAccountState = MutableLiveData<DataState<AddCorpAccountInfoClass>>()

    val eblCardSaveState = MutableLiveData<DataState<EblCardSaveModel>>()

    val bkashAddAccountState = MutableLiveData<DataState<BkashAddAccModel>>()

    val nagadAddAccountState = MutableLiveData<DataState<NagadAddAccModel>>()

    /**
     * The outer launch only starts the collection, while launchIn runs it as its own job in
     * viewModelScope until the flow completes or the ViewModel is cleared, so two calls leave two
     * collectors writing here.
     */
    fun listPaymentMethods(customerId: String?) {
        viewModelScope.launch {
            repository.deleteRideById(customerId).onEach {
                // Setting value needs the main thread; viewModelScope runs on Main, and onEach
                // executes in the collector's context.
                paymentMethodsState.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Both arguments go unchanged to the repository, and the body may be null.
     */
    fun makeDefaultCard(body: MakeDefaultCardBody?, selectedPaymentMethodName: String) {
        viewModelScope.launch {
            repository.setDefaultCard(body, selectedPaymentMethodName).onEach {
                defaultCardState.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The result lands in corporateAccountState even though the repository call is addCard.
     */
    fun addCorporateAccount(body: AddCardBody) {
        viewModelScope.launch {
            repository.addCard(body).onEach {
                corporateAccountState.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The emitted states are written to bkashAddAccountState.
     */
    fun bkashAddAccount(customerId: String) {
        viewModelScope.launch {
            repository.fetchDriverArrival(customerId).onEach {
                bkashAddAccountState.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Each state from getRideStatus for this customer id is written to eblCardSaveState.
     */
    fun saveEblCardAddPaymentMethodActivity(customerId: String) {
        viewModelScope.launch {
            repository.getRideStatus(customerId).onEach {
                eblCardSaveState.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Each state from getRideDetailsById for this customer id is written to nagadAddAccountState.
     */
    fun saveNagadAddPaymentMethodActivity(customerId: String) {
        viewModelScope.launch {
            repository.getRideDetailsById(customerId).onEach {
                nagadAddAccountState.value = it
            }.launchIn(viewModelScope)
        }
    }

}
