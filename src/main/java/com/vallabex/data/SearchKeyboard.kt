/*
 * Runs a place search on geoApi and reports it to the collector as LOADING, then SUCCESS, FAILURE
 * with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import android.util.Log
import com.vallabex.data.networkPojo.SearchModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun searchKeyboard(
    impl: RepositoryImpl, query: String, lat: String?, lng: String, sessionToken: String, apikey: String?, fields: String,
    flowCollector: FlowCollector<DataState<SearchModel>>
) {
    // Logs the calling thread to show which thread runs the search.
    Log.d("Thread", Thread.currentThread().toString())
    flowCollector.emit(DataState.LOADING)
    try {
        // A null lat or apikey throws at !! inside the try and is emitted as EXCEPTION.
        val response = impl.geoApi.searchPlaces(query, lat!!, lng, sessionToken, apikey!!, fields)

        if (response.isSuccessful) {

            response.body()?.let { flowCollector.emit(DataState.SUCCESS(data = it)) }
            return
        }
        flowCollector.emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        flowCollector.emit(DataState.EXCEPTION(e))
    }

}
