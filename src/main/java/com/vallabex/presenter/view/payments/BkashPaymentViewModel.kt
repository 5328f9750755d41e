/*
 * Runs one tokenized payment request for the payment screen. bkashTokenizedPayment asks the
 * repository for a flow of DataState results and copies each one into paymentResponse, which the
 * activity observes. Each call starts its own collection in viewModelScope, so a second call adds
 * another flow posting to the same LiveData.
 */
package com.vallabex.presenter.view.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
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
class BkashPaymentViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val paymentResponse: MutableLiveData<DataState<BkashTokenizedPaymentModel>> = MutableLiveData()

    fun bkashTokenizedPayment(bkashTokenizedBody: BkashTokenizedBody) {
        viewModelScope.launch {
            val data = repository.initBkashPayment(bkashTokenizedBody)
            data.onEach {
                // postValue keeps only the latest pending value, so a LOADING followed at once by
                // SUCCESS can reach the observer as SUCCESS alone.
                paymentResponse.postValue(it)
            }.launchIn(viewModelScope)
        }
    }
}
