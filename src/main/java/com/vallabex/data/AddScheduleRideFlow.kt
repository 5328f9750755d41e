/*
 * Creates a scheduled ride through scheduleApi as a cold flow that emits LOADING, then SUCCESS,
 * FAILURE or EXCEPTION. On success it also raises the shared upcoming-ride counter.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.models.ScheduleRideResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun addScheduleRideFlow(
    repository: RepositoryImpl,
    body: ScheduleRideRequestBody?
): Flow<DataState<ScheduleRideResponse>> = flow {
    emit(DataState.LOADING)
    try {
        // A null body throws NullPointerException here, which the catch turns into EXCEPTION after
        // LOADING.
        val response = repository.scheduleApi.createScheduleRide(body!!)
        if (response.isSuccessful) {
            response.body()?.let {
                emit(DataState.SUCCESS(it))
                // Counts successes after SUCCESS is collected. A null upcomingRideCount starts at
                // 0, so the first success gives 1.
                Constants.upcomingRideCount = (Constants.upcomingRideCount ?: 0) + 1
            }
        } else {
            // The error body text becomes the message; with no error body the message is empty.
            emit(
                DataState.FAILURE(
                    response.code(), response.errorBody()?.string() ?: ""
                )
            )
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
