/*
 * Sends block to api.shareLocation inside a cold flow that emits LOADING and then at most one
 * SUCCESS, FAILURE or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.shareLocationImpl(
    block: String?
) = flow {
    emit(DataState.LOADING)
    try {
        val shareLocResponse = api.shareLocation(
            block!!
        )
        if (shareLocResponse.isSuccessful) {
            shareLocResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(shareLocResponse.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
