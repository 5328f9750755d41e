/*
 * Requests an automatic cache clear for a user with an auth token and exposes the result as a Flow
 * of DataState, beginning with LOADING.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.auto_cash_clear.AutoCacheClearResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.autoCashClear(
    userId: String?,
    authToken: String,
): Flow<DataState<AutoCacheClearResponse>> = flow {
    emit(DataState.LOADING)
    try {
        // A null userId fails here and is emitted as EXCEPTION like any other thrown error.
        val response = api.autoCashClear(userId!!, authToken)
        if (response.isSuccessful) {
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
