/*
 * Fetches the hub list for an id as a cold flow that emits LOADING first, then the body on
 * success, the HTTP code on failure, or any thrown exception.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.hub_location.ExpressHubLocationResp
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun expressHubLocationFlow(repository: RepositoryImpl, id: String)= flow {
    emit(DataState.LOADING)
    try {
        val apiResponse = repository.api.getHubList(id)
        if (apiResponse.isSuccessful){
            apiResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        }else{
            emit(DataState.FAILURE(apiResponse.code(), "Failed"))
        }
    }catch (e: Exception){
        emit(DataState.EXCEPTION(e))
    }
}
