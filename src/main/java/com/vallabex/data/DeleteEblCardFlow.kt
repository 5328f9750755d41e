/*
 * Wraps the eblCard delete call in a cold Flow that emits LOADING, then at most one result state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.EblCardDeleteModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.deleteEblCardFlow(
    eblCardId: String,
    customerId: String
): Flow<DataState<EblCardDeleteModel>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // Both ids are non-null, so no null check is needed before the call, and anything the
            // call throws becomes EXCEPTION.
            val response = api.deleteEblCard(eblCardId, customerId)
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
}
