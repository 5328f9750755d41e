/*
 * Builds a cold flow that calls the ride-request endpoint only when collected, emitting LOADING
 * first and then one SUCCESS, FAILURE or EXCEPTION state. On success it also stores a returned
 * schedule id through prefs.
 */
package com.vallabex.data


import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.domain.common.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.requestRideFlow(requestBody: BaseRequestServiceBody?): Flow<DataState<RequestRideClass>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null requestBody makes the !! throw a NullPointerException before any network
            // call, and the catch below turns that into EXCEPTION.
            val response=api.requestRide(requestBody!!)
            if(response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                    // Keep the id of a scheduled ride for later use
                    it.scheduleId?.let { id->
                        if(id!=-1){
                            prefs.putInt2(id, "SCHEDULE_ID")
                        }
                    }
                }
            }
            else {
                emit(DataState.FAILURE(response.code(),"Failed"))
            }
        }
        catch (exception: Exception){
            emit(DataState.EXCEPTION(exception))
        }
    }
}
