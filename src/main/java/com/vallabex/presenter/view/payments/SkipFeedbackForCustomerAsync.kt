/*
 * Sends the customer's skip-feedback request and pushes every state the repository flow emits into
 * eblTokenReturnResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.SkipFeedBackBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun PaymentReviewViewModel.skipFeedbackForCustomerAsync(body: SkipFeedBackBody ) {
    // The outer launch only starts the flow, and collection runs as a separate job in
    // viewModelScope, so this call returns at once.
    viewModelScope.launch {
        repository.skipFeedback(body)
            .onEach {
                eblTokenReturnResult.setValue(it)
            }
            .launchIn(viewModelScope)
    }
}
