/*
 * Fetches place details from the geo API as a flow that emits LOADING, then SUCCESS with the
 * parsed model, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import android.util.Log
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun placeDetailsFlow(
    repository: RepositoryImpl,
    apiKey: String,
    placeId: String,
    sessionToken: String?,
    language: String,
    region: String,
    fields: String,
    components: String?,
) = flow {
    Log.d("Thread", Thread.currentThread().toString())
    emit(DataState.LOADING)
    try {
        // A null sessionToken or components throws at the !! operators before any request is sent;
        // the catch emits that as EXCEPTION.
        val apiResponse = repository.geoApi.getPlaceDetails(
            apiKey,
            placeId,
            sessionToken!!,
            language,
            region,
            fields,
            components!!
        )
        if (apiResponse.isSuccessful) {
            apiResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(apiResponse.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
