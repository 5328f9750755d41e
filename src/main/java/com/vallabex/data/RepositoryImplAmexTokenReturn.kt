/*
 * Wraps one token-return network call in a cold Flow: each collection emits LOADING first, then
 * one outcome state, and nothing is sent until a collector starts it.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.amexTokenReturn(
    body: BkashTokenReturnBody,
): Flow<DataState<EblTokenModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.cityPreCreate(body)
        if (response.isSuccessful) {
            // A 2xx reply with a null body emits nothing after LOADING.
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
