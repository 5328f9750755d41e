/*
 * Loads saved cards for the given access token, mapping the API reply to LOADING followed by
 * SUCCESS, FAILURE or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.EblSavedCardsModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.viewSavedCards(accessToken: String): Flow<DataState<EblSavedCardsModel>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val response = api.getEblSavedCards(accessToken)

            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            // Network and parsing errors thrown by the call land here instead of reaching the
            // collector.
            emit(DataState.EXCEPTION(e))
        }
    }
}
