/*
 * Turns the choose-driver ride request into a cold Flow that emits LOADING first, then SUCCESS,
 * FAILURE or EXCEPTION, and repeats the call on each collection.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.chooseDriverRequestFlow(body: BaseRequestServiceBody?): Flow<DataState<RequestRideClass>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null body fails `!!` inside the try, so it is emitted as EXCEPTION.
            val response = api.requestRideChooseDriver(body!!)
            if (response.isSuccessful) {
                // A successful response with no body emits nothing after LOADING.
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
