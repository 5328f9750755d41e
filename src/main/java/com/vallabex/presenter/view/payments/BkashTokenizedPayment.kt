/*
 * Requests a bKash tokenized payment from the repository and stores every state the returned flow
 * emits in bkashTokenizedResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BkashTokenizedBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun PaymentReviewViewModel.bkashTokenizedPayment(body: BkashTokenizedBody) {
    // launchIn returns at once and collection continues in viewModelScope, ending when that scope
    // is cancelled.
    repository.initBkashPayment(body).onEach(
        { bkashTokenizedResult.setValue(it) }
    ).launchIn(viewModelScope)
}
