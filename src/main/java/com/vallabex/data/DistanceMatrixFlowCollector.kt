/*
 * Requests a distance matrix for the given origins and destinations and reports it to the
 * collector as LOADING, followed by SUCCESS, FAILURE or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class DistanceMatrixFlowCollector(
    private val repository: RepositoryImpl,
    private val apiKey: String,
    private val origins: String,
    private val destinations: String?,
    private val mode: String,
    private val units: String?
) {
    suspend fun invoke(collector: FlowCollector<DataState<DistanceMatrixModel>>) {

        // Loading state
        collector.emit(DataState.LOADING)

        try {
            // destinations and units are nullable but forced with !!; a null value throws inside
            // the try and is emitted as EXCEPTION, not FAILURE.
            val response = repository.geoApi.getDistanceMatrix(apiKey, origins, destinations!!, mode, units!!)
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
