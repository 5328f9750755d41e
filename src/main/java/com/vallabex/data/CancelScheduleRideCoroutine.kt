package com.vallabex.data

import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.models.ScheduleRideResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import timber.log.Timber

class CancelScheduleRideCoroutine(
    private val repository: RepositoryImpl,
    private val rideId: Int, private val status: Int?
) {
    suspend operator fun invoke(flow: FlowCollector<DataState<ScheduleRideResponse>>) {
        flow.emit(DataState.LOADING)
        try {
            // A status of 1 sends true; any other value, including null, sends false.
            val response: Response<ScheduleRideResponse> = repository.scheduleApi.deleteScheduleRide(
                rideId, status == 1
            )
            if (response.isSuccessful) {
                // Logged when either the body or the stored counter is missing
                response.body()?.let {
                    flow.emit(DataState.SUCCESS(it))
                    // After SUCCESS is emitted, upcomingRideCount drops by one unless flag is
                    // exactly 100; the zero check keeps this path from taking it below zero.
                    Constants.upcomingRideCount?.let { current ->
                        if (it.flag == null || it.flag != 100) {
                            if (Constants.upcomingRideCount != 0)
                                Constants.upcomingRideCount = current - 1
                        }
                    }
                } ?: Timber.tag("TAG")
                    .d("getScheduleRidesHistory: else block")
            } else {
                // A missing error body becomes an empty message.
                flow.emit(
                    DataState.FAILURE(
                        response.code(),
                        response.errorBody()?.string() ?: ""
                    )
                )
            }
        } catch (e: Exception) {
            flow.emit(DataState.EXCEPTION(e))
        }

    }
}
