/*
 * Submits a Bkash refund through the repository with the given body and publishes every emitted
 * state to tokenReturnResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun PaymentReviewViewModel.sslTokenReturnApi(body: BkashTokenReturnBody) {
    viewModelScope.launch {
        // Although the function is named for SSL, the request goes through submitBkashRefund with
        // a BkashTokenReturnBody.
        repository.submitBkashRefund(body)
            .onEach {
                tokenReturnResult.setValue(it)
            }
            .launchIn(viewModelScope)
    }
}
