/*
 * Submits an EBL token through the repository and stores each emitted state in tokenReturnResult
 * as it arrives.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.EblTokenReturnBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun PaymentReviewViewModel.eblTokenReturnApi(body: EblTokenReturnBody) {
    // Collection runs in viewModelScope, so this call returns before any state is delivered.
    repository.submitEblToken(body).onEach {
        tokenReturnResult.setValue(it)
    }.launchIn(viewModelScope)
}
