/*
 * Requests fare estimates for every service described by a request body, emitting LOADING and then
 * SUCCESS, FAILURE with the HTTP status code, or EXCEPTION, with no retry.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.GetAllServiceBody
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getAllService(
    serviceBody: GetAllServiceBody?
): Flow<DataState<FareEstimateModel>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null serviceBody throws at !! inside the try and is reported as EXCEPTION.
            val apiResponse = api.getAllServices(serviceBody!!)
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(apiResponse.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
