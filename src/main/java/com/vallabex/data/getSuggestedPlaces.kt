/*
 * Requests place autocomplete suggestions from geoApi, emitting LOADING, then SUCCESS, a FAILURE
 * with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getSuggestedPlaces(
    input: String,
    location: String?,
    radius: String?,
    apikey: String,
    country: String?,
    sessionId: String
): Flow<DataState<PlacesAutoCompleteResult>> = flow {
    emit(DataState.LOADING)
    try {
        // A null location, radius or country throws NullPointerException before the request, which
        // the catch emits as EXCEPTION.
        val response = geoApi.getPlacesAutocomplete(
            input,
            location!!,
            radius!!,
            apikey,
            country!!,
            sessionId
        )
        if (response.raw().isSuccessful)
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        else
            emit(DataState.FAILURE(response.raw().code, "Failed"))

    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
