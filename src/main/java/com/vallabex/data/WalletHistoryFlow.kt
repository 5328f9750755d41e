/*
 * Streams wallet history for an access token: LOADING, then the body on success, the HTTP status
 * on an unsuccessful reply, or the caught exception.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.walletHistory(accessToken:String): Flow<DataState<WalletHistoryR2>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val response = api.walletHistory(
                accessToken = accessToken
            )
            // isSuccessful holds only for status codes 200 through 299, so anything else skips the
            // body and is reported by its code.
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(
                DataState.EXCEPTION(
                    e
                )
            )
        }
    }
}
