/*
 * Loads scheduled-ride history, emits it to a collector and records the ride count in the shared
 * Constants.scheduleRideCount.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.models.ScheduleRideHistoryResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ScheduleRideCountFlow(
    private val repository: RepositoryImpl
) {

    suspend operator fun invoke(collector: FlowCollector<DataState<ScheduleRideHistoryResponse>>) {
        collector.emit(DataState.LOADING)

        try {
            val response = repository.scheduleApi.getScheduleRideHistory(10, null)

            if (!response.isSuccessful) {
                // FAILURE carries the server's error body text, or an empty string if there is
                // none.
                collector.emit(DataState.FAILURE(response.code(), response.errorBody()?.string() ?: ""))
                return
            }

            val scheduleRide = response.body()
            scheduleRide?.let {
                // SUCCESS is emitted before the count is stored, so a collector handling it still
                // sees the old count; a null scheduleData stores null.
                collector.emit(DataState.SUCCESS(it))
                // Remember how many scheduled rides the user has
                Constants.scheduleRideCount = it.scheduleData?.size
            } ?: run {
                // A null body is only logged, and the collector sees nothing after LOADING.
                Timber.tag("TAG")
                Timber.d("getScheduleRidesHistory: else block")
            }
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
