/*
 * Reports a ride as a flow step: it emits LOADING, sends the body through
 * repository.api.reportRide, then emits one outcome state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.report_ride_model.ReportRideModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<ReportRideModel>>.reportRideFlow(
    repository: RepositoryImpl,
    reportRideBody: ReportRideBody
) {
    emit(DataState.LOADING)
    try {
        val response = repository.api.reportRide(reportRideBody)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        // Any exception thrown while sending the request or handling its response ends the flow as
        // EXCEPTION(e).
        emit(DataState.EXCEPTION(e))
    }
}
