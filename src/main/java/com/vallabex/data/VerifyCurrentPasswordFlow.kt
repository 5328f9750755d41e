/*
 * Checks a password with the server, emitting LOADING and then SUCCESS with the
 * VerifyPassResponse, FAILURE with the status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.VerifyPassResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.verifyCurrentPasswordFlow(
    firstValue: String?,
    secondValue: String?
): Flow<DataState<VerifyPassResponse>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.verifyPassword(firstValue!!, secondValue!!)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        // Thrown exceptions, including one from a null argument, are emitted as state instead of
        // reaching the collector.
        emit(DataState.EXCEPTION(e))
    }
}
