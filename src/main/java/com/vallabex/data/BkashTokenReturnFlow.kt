/*
 * Wraps the bKash pre-create call on api as a cold Flow of DataState, so each collection sends the
 * request anew.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Data source → domain: functional data flow functions on RepositoryImpl
fun RepositoryImpl.bkashTokenReturn(body: BkashTokenReturnBody): Flow<DataState<EblTokenModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.bkashPreCreate(body)
        if (response.isSuccessful) {
            // A successful reply with a null body emits nothing more, leaving collectors with only
            // LOADING.
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { emit(DataState.EXCEPTION(e)) }
}
