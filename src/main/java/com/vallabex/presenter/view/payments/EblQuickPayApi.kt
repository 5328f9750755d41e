/*
 * Sends an EBL QuickPay request through the repository and copies each emitted state into
 * cancellationFeeResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.EblQuickPayBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun PaymentReviewViewModel.eblQuickPayApi(body: EblQuickPayBody, payload: String) {
    repository.payWithEblQuickPay(body).onEach {
        // Observers of cancellationFeeResult therefore receive these QuickPay states, one update
        // per emission.
        cancellationFeeResult.setValue(it)
    }.launchIn(viewModelScope)
}
