/*
 * Builds a cold flow that starts a session with an access-token login body and emits LOADING, then
 * SUCCESS, FAILURE or EXCEPTION. On success it copies the response's destination and pickup
 * coordinates into the shared Data holder. It also saves or clears the scheduled ride in
 * repository.prefs. Each collection sends a new request.
 */
package com.vallabex.data

import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun accessTokenLoginFlow(
    repository: RepositoryImpl,
    body: AccessTokenLoginBody
): Flow<DataState<AccessTokenLoginResponse>> = flow {
    emit(DataState.LOADING)

    try {
        val response = repository.api.startAppWithAccessToken(body)

        // Only an exact 200 counts as success, so a 201 goes to FAILURE. A 200 with a null body
        // emits nothing after LOADING.
        if (response.code() == 200) {
            // SUCCESS is emitted before the shared state below is written, so a collector reacting
            // to it still sees the old Data and prefs values.
            response.body()?.let { savedResponse ->
                emit(DataState.SUCCESS(savedResponse))

                // Each coordinate pair is written only when both latitude and longitude are
                // non-null; otherwise the previous Data value stays.
                savedResponse.status?.let { status ->
                    status.destination_lat?.let { lat ->
                        status.destination_lng?.let {
                            Data.destinationLatLng =
                                LatLng(lat.toDouble(), it.toDouble())
                        }
                    }
                    status.pickup_lat?.let { lat ->
                        status.pickup_lng?.let {
                            Data.pickupLatLng =
                                LatLng(lat.toDouble(), it.toDouble())
                            Data.pickup_address = status.pickup_address
                        }
                    }
                }

                // Keep the scheduled ride of the last engagement, or clear the stored one
                val scheduleRideId =
                    savedResponse.status?.last_engagement_info?.firstOrNull()?.schedule_ride_id
                // A missing time defaults to "-1", which clears the schedule, as does an empty
                // last_engagement_info.
                if (scheduleRideId != null
                    && scheduleRideId >= 0
                    && (savedResponse.status?.last_engagement_info?.get(0)?.schedule_ride_time ?: "-1") != "-1"
                ) {
                    // For example, an id of 12 with any time other than "-1" saves both the time
                    // and the id.
                    repository.prefs.putString2(
                        "SCHEDULE_TIME",
                        savedResponse.status?.last_engagement_info?.get(0)?.schedule_ride_time
                    )
                    repository.prefs.putInt2(
                        savedResponse.status?.last_engagement_info?.get(0)?.schedule_ride_id ?: -1,
                        "SCHEDULE_ID"
                    )
                } else {
                    repository.prefs.remove2("SCHEDULE_ID")
                    repository.prefs.remove2("SCHEDULE_TIME")
                }
            }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        // This also catches failures thrown by the state updates after SUCCESS was already
        // emitted.
        emit(DataState.EXCEPTION(e))
    }
}
