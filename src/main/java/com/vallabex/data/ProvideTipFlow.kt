/*
 * Sends a tip as a flow step: it emits LOADING, passes the four parameters in order to
 * repository.api.provideTip, then emits the outcome.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.driver_tip.ProvideTipResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<ProvideTipResponse>>.provideTipFlow(
    repository: RepositoryImpl,
    tipParam1: String?,
    tipParam2: String,
    tipParam3: String,
    tipParam4: String
) {
    emit(DataState.LOADING)
    try {
        // A null tipParam1 throws at !! before the request is sent, and the catch below turns that
        // into EXCEPTION.
        val response = repository.api.provideTip(tipParam1!!, tipParam2, tipParam3, tipParam4)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
