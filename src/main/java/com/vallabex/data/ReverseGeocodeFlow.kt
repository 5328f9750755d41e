/*
 * Runs one reverse-geocode request with the parameters fixed at construction and pushes LOADING,
 * then SUCCESS with the parsed response, FAILURE with the HTTP code or EXCEPTION into the given
 * collector.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.GeocodeResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class ReverseGeocodeFlow(
    private val repository: RepositoryImpl,
    private val latLng: String,
    private val language: String,
    private val apiKey: String,
    private val resultType: String,
    private val region: String
) {

    suspend operator fun invoke(collector: FlowCollector<DataState<GeocodeResponse>>) {
        collector.emit(DataState.LOADING)

        try {
            val response = repository.geoApi.getGeocode(latLng, language, apiKey, resultType, region)
            if (response.isSuccessful) {
                // If the body is null, the collector sees only LOADING and no result state.
                response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
            } else collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
