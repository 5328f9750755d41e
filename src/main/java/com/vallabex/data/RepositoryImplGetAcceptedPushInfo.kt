/*
 * Wraps the accepted-ride notification call in a cold flow that emits LOADING and then SUCCESS,
 * FAILURE with the HTTP code, or EXCEPTION. After a success it saves or clears the scheduled-ride
 * fields in prefs.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getAcceptedPushInfo(
    requestID: Int,
    token: String?,
    userToken: String?,
    rider_id: String
): Flow<DataState<AcceptedResponse>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null token or userToken makes !! throw inside the try, so it is reported as
            // EXCEPTION instead of crashing the collector.
            val apiResponse = api.sendHttpNotification(token!!, userToken!!, requestID, rider_id)
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    emit(DataState.SUCCESS(it))
                    // Store the scheduled ride's time and id, or clear them when the ride is not scheduled
                    val rideInfo = it.ride_info
                    // The fields are cleared when the id is null or negative, or when the time is
                    // null or "-1"; for example, id 5 with time "-1" removes both keys.
                    if (rideInfo?.schedule_ride_id == null || rideInfo.schedule_ride_id < 0 || (rideInfo.schedule_ride_time ?: "-1") == "-1") {
                        prefs.removeFromPrefs("SCHEDULE_ID")
                        prefs.removeFromPrefs("SCHEDULE_TIME")
                    }
                    else{
                        prefs.putString("SCHEDULE_TIME", rideInfo.schedule_ride_time)
                        prefs.putInt("SCHEDULE_ID", rideInfo.schedule_ride_id ?: -1)
                    }
                }
            }
            else {
                emit(DataState.FAILURE(apiResponse.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }

    }
}
