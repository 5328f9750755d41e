/*
 * Starts a tokenized payment through the api and reports progress as a Flow of DataState, LOADING
 * first and then SUCCESS, FAILURE or EXCEPTION by how the call ends.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.amex.AmexTokenizedPaymentModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.amexTokenizedPayment(
    body: BkashTokenizedBody,
): Flow<DataState<AmexTokenizedPaymentModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.cityPaymentInitiate(body)
        if (response.isSuccessful) {
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            // Non-2xx replies keep only the status code, and the message here is the fixed text.
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
