/*
 * Runs queryBkashPayment on the view model's repository with the given body and stores each
 * emitted response in bkashTokenizedResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenizedBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SslTokenizedPaymentAction (private val viewModel: PaymentReviewViewModel, private val body: BkashTokenizedBody){
    suspend fun run(){
        // The collection is launched in viewModelScope, so run returns immediately.
        viewModel.repository.queryBkashPayment(body).onEach { viewModel.bkashTokenizedResult.setValue(it) }.launchIn(viewModel.viewModelScope)
    }
}
