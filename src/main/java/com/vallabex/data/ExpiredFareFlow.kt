/*
 * Fetches the fare expiry time for an id as a cold flow that emits LOADING, then one SUCCESS,
 * FAILURE or EXCEPTION state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun expiredFareFlow(repository: RepositoryImpl, id: String?)= flow {
    emit(DataState.LOADING)
    try {
        val apiResponse = repository.api.getFareExpiryTime(id)
        if (apiResponse.isSuccessful){
            // A successful reply with a null body emits nothing after LOADING.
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
