/*
 * Submits a ride report and forwards each state the repository flow emits into cancelFeeLogsResult
 * for observers.
 */
package com.vallabex.presenter.view.payments

import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.ReportRideBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun PaymentReviewViewModel.rideReport(body: ReportRideBody) {
    viewModelScope.launch {
        repository.reportRide(body)
            .onEach {
                // The report result arrives through cancelFeeLogsResult, not a report-specific
                // holder, so observers must watch that one.
                cancelFeeLogsResult.setValue(it)
            }
            .launchIn(viewModelScope)
    }
}
