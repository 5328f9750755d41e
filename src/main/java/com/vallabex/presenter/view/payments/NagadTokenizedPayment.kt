/*
 * Holds two Nagad entry points: one writes a caller-supplied state into skipFeedbackResult, the
 * other verifies a payment and streams its states into nagadTokenizedResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Makes no repository call: the given state goes straight into skipFeedbackResult.
 */
fun PaymentReviewViewModel.nagadTokenizedPaymentState(state: DataState<BkashTokenizedPaymentModel>) {
    skipFeedbackResult.setValue(state)
}

internal fun PaymentReviewViewModel.nagadTokenizedPayment(body: BkashTokenizedBody) {
    // The outer launch only attaches the collector, because launchIn starts its own coroutine in
    // viewModelScope, so the outer coroutine finishes immediately.
    viewModelScope.launch {
        repository.verifyBkashPayment(body)
            .onEach {
                nagadTokenizedResult.setValue(it)
            }
            .launchIn(viewModelScope)
    }
}
