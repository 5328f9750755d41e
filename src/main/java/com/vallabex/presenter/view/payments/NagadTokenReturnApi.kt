/*
 * Sends a refund request through refundBkashPayment and stores each emitted state in
 * tokenReturnResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun PaymentReviewViewModel.nagadTokenReturnApi(body: BkashTokenReturnBody) {
    // tokenReturnResult is also written by eblTokenReturnApi, so whichever flow emits last sets
    // its value.
    repository.refundBkashPayment(body).onEach {
        tokenReturnResult.setValue(it)
    }.launchIn(viewModelScope)
}
