/*
 * Fetches one page of scheduled ride history as a cold flow that emits LOADING first, then
 * SUCCESS, a FAILURE with the HTTP code and error text, or EXCEPTION for anything thrown; success
 * also writes the shared Constants.upcomingRideCount.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.models.ScheduleRideHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun RepositoryImpl.getScheduleRidesHistory(
    page: Int, authToken: String?
): Flow<DataState<ScheduleRideHistoryResponse>> = flow {
    emit(DataState.LOADING)
    try {
        val response = scheduleApi.getScheduleRideHistory(page, authToken)
        if (response.raw().isSuccessful) {
            response.body()?.let { scheduleRideHistoryResponse->
                emit(DataState.SUCCESS(scheduleRideHistoryResponse))

                // Every page except 2 overwrites Constants.upcomingRideCount with this page's
                // scheduleData count; it becomes null when scheduleData is null.
                if (page!=2){
                    Constants.upcomingRideCount= scheduleRideHistoryResponse.scheduleData?.size
                }
            } ?: run {
                // A successful response with a null body emits nothing after LOADING and is only
                // logged.
                Timber.tag("TAG").d("getScheduleRidesHistory: else block" )
            }
        } else {
            // An error body that is null becomes an empty message.
            emit(DataState.FAILURE(response.raw().code, response.errorBody()?.string() ?: ""))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
