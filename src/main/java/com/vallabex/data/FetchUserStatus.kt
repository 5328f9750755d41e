/*
 * Emits LOADING, then the current user status as SUCCESS, FAILURE with the HTTP code, or
 * EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun fetchUserStatus(impl: RepositoryImpl, header: String?, flowCollector: FlowCollector<DataState<Status>>) {
    flowCollector.emit(DataState.LOADING)
    try {
        // A null header makes the !! throw inside the try, so it is reported as EXCEPTION rather
        // than escaping.
        val response = impl.api.getCurrentUserStatus(header!!)
        if (response.isSuccessful) {
            response.body()?.let { flowCollector.emit(DataState.SUCCESS(it)) }
            return
        }
        flowCollector.emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { flowCollector.emit(DataState.EXCEPTION(e)) }

}
