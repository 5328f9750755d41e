/*
 * Posts the token-return body to the Nagad pre-create call and emits LOADING, then SUCCESS with
 * the EblTokenModel body, FAILURE with the status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun nagadTokenReturn(
    repository: RepositoryImpl,
    tokenReturnBody: BkashTokenReturnBody,
    collector: FlowCollector<DataState<EblTokenModel>>
) {
    collector.emit(DataState.LOADING)
    try {
        val response = repository.api.nagadPreCreate(tokenReturnBody)
        if (response.isSuccessful) {
            response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
        } else {
            // The message is always the fixed text "Failed", so only the code tells error
            // responses apart.
            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (exception: Exception) {
        collector.emit(DataState.EXCEPTION(exception))
    }
}
