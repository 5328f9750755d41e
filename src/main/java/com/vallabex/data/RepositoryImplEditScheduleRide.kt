/*
 * Edits a scheduled ride's time and note through the schedule API and streams LOADING followed by
 * one result state. A failed response carries the server's error body text, or an empty string
 * when there is none.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ScheduleRideEditRequestBody
import com.vallabex.domain.common.DataState
import com.vallabex.models.ScheduleRideResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun RepositoryImpl.editScheduleRide(
    rideId: Int,
    scheduleTime: String,
    scheduleNote: String,
): Flow<DataState<ScheduleRideResponse>> = flow {
    emit(DataState.LOADING)
    try {
        // The ride id and a body built from the time and note are sent in one call.
        val request =
            scheduleApi.editScheduleRide(
                rideId,
                ScheduleRideEditRequestBody(scheduleTime, scheduleNote),
            )
        if (request.isSuccessful) {
            // A successful response with no body only logs a debug line and emits no result state.
            request.body()?.let {
                emit(DataState.SUCCESS(request.body()!!))
            } ?: Timber.tag("TAG").d("getScheduleRidesHistory: else block")
        } else emit(DataState.FAILURE(request.code(), request.errorBody()?.string() ?: ""))
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
