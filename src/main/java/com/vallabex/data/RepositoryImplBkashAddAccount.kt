/*
 * Registers an account number through the api and streams the outcome as DataState values, LOADING
 * first.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashAddAccModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.bkashAddAccount(accountNumber:String): Flow<DataState<BkashAddAccModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.addBkashAccount(accountNumber)
        if (response.isSuccessful) {
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        // Any Exception thrown by the call, such as a network error, becomes one EXCEPTION state
        // instead of ending the flow with an error.
        emit(DataState.EXCEPTION(e))
    }
}
