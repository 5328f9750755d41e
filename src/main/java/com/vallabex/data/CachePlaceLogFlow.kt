/*
 * Logs a resolved place through geoApi as a cold Flow of DataState, emitting LOADING before one
 * outcome.
 */
package com.vallabex.data

import android.util.Log
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

// Data source → domain: functional data flow functions on RepositoryImpl
fun RepositoryImpl.cachePlaceLog(
    city: String?,
    state: String,
    country: String,
    latitude: String,
    longitude: String,
    placeId: String?
): Flow<DataState<ResponseBody>> = flow {
    // Shows which thread collects the Flow, since the builder body runs in the collector's
    // context.
    Log.d("Thread", Thread.currentThread().toString())
    emit(DataState.LOADING)
    try {
        // A null city or placeId throws here, before any request is sent, and ends as EXCEPTION.
        val response = geoApi.logCachedPlace(city!!, state, country, latitude, longitude, placeId!!)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { emit(DataState.EXCEPTION(e)) }
}
