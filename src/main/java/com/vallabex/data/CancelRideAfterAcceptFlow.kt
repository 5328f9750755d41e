/*
 * Cancels an accepted ride through api as a cold Flow of DataState: LOADING, then SUCCESS, FAILURE
 * with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.CancelRideAfterAcceptClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Data source → domain: functional data flow functions on RepositoryImpl
fun RepositoryImpl.cancelRideAfterAccept(
    customerId: String,
    storeKey: String?,
    merchantCode: String,
    rideId: Int
): Flow<DataState<CancelRideAfterAcceptClass>> = flow {
    emit(DataState.LOADING)
    try {
        // A null storeKey throws here before any request is sent and surfaces as EXCEPTION.
        val response = api.cancelRideByCustomer(customerId, storeKey!!, merchantCode, rideId)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { emit(DataState.EXCEPTION(e)) }
}
