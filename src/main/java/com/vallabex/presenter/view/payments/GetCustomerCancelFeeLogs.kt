/*
 * Fetches customer cancellation-fee logs from the repository and writes each emitted state into
 * rideReportResult.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun PaymentReviewViewModel.getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody) {
    repository.fetchCancelFeeLogs(body).onEach {
        // Each emission overwrites rideReportResult, so observers see only the most recent state.
        rideReportResult.setValue(it)
    }.launchIn(viewModelScope)
}
