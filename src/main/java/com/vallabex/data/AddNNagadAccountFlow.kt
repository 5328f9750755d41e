/*
 * Saves an account number through the API as a cold flow that emits LOADING, then SUCCESS, FAILURE
 * with the code and a fixed message, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.NagadAddAccModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun addNNagadAccountFlow(
    repository: RepositoryImpl,
    accountNumber: String
): Flow<DataState<NagadAddAccModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = repository.api.saveNagad(accountNumber)
        if (response.isSuccessful) {
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            // Non-2xx responses carry only the status code; the error body is not read.
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
