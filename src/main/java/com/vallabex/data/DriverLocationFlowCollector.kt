/*
 * Fetches a driver's current location for a booking and emits LOADING, then SUCCESS, FAILURE with
 * the response code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.DriverLocationClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class DriverLocationFlowCollector(
        private val repository: RepositoryImpl,
        private val token: String?,
        private val driverId: String?,
        private val bookingId: String
) {
    suspend fun invoke(collector: FlowCollector<DataState<DriverLocationClass>>) {

        // Loading state
        collector.emit(DataState.LOADING)

        try {
            // A null token or driverId throws at the !! before any request is sent, and the catch
            // reports it as EXCEPTION.
            val response = repository.api.getDriverCurrentLocation(token!!, driverId!!, bookingId)
            if (response.isSuccessful) {
                response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
                return@invoke
            }

            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }

    }
}
