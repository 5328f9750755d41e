/*
 * Sends a fare payment through the repository and republishes every state the returned flow emits
 * on nagadTokenizedResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.PayFareBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun PaymentReviewViewModel.payFare(body: PayFareBody) {
    viewModelScope.launch {
        // launchIn starts collection as its own job in viewModelScope, so it stops when the
        // ViewModel is cleared.
        repository.payFare(body)
            .onEach {
                nagadTokenizedResult.setValue(it)
            }
            .launchIn(viewModelScope)
    }
}
