/*
 * Fetches a route from origin to destination and reports it to the collector as LOADING, then
 * SUCCESS, FAILURE or EXCEPTION. When Constants.retryCount is 1, it makes two requests that meet
 * at the stored last latitude and longitude. It then appends the second leg's line points to the
 * first leg's response and emits that response. Before a successful body is emitted, the
 * turnOffMapClear flag is copied onto it.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class DirectionFlowCollector(
    private val repository: RepositoryImpl,
    private val origin: String,
    private val accessToken: String?,
    private val userId: String,
    private val language: String?,
    private val destination: String,
    private val turnOffMapClear: Boolean
) {
    suspend fun invoke(collector: FlowCollector<DataState<DirectionApiResponseModel>>) {

        // Loading state
        collector.emit(DataState.LOADING)

        try {
            // Two legs joined at the last known location; the second leg's line is appended to the first
            val response = if(Constants.retryCount == 1){
                // Both legs build the waypoint as "lat, lng" from the shared Constants values, so
                // each leg reads those values when its own call starts.
                val mid = repository.geoApi.getDirections(
                    origin,
                    "${Constants.lastLatitude}, ${Constants.lastLongitude}",
                    accessToken!!,
                    userId,
                    language!!
                )


                val last = repository.geoApi.getDirections(
                    "${Constants.lastLatitude}, ${Constants.lastLongitude}",
                    destination,
                    accessToken!!,
                    userId,
                    language!!
                )
                // Only the second leg's success is checked; if the first leg failed, its body is
                // null, nothing is appended, and the first leg's status code is reported.
                if(last.isSuccessful){
                    // Only routes[0] of each leg is used; an empty routes list throws and the
                    // catch reports it as EXCEPTION.
                    last.body()?.direction?.routes?.get(0)?.line?.toList()?.let {
                        (mid.body()?.direction?.routes?.get(0)?.line as? MutableList<List<Double>>)?.addAll(
                            it
                        )
                    }
                }
                mid

            } else {
                repository.geoApi.getDirections(origin, destination, accessToken!!, userId, language!!)
            }
            if (response.isSuccessful) {
                // A 2xx reply with a null body emits nothing after LOADING but still returns.
                response.body()?.let {
                    it.turnOffMapClear = turnOffMapClear
                    collector.emit(DataState.SUCCESS(it))

                }
                return@invoke
            }

            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }

    }
}
