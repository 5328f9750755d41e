/*
 * Streams one invite-friends lookup to the collector: LOADING first, then SUCCESS with the body,
 * FAILURE with the HTTP code, or EXCEPTION for any thrown error.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.InviteFriendsModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun fetchInviteFriendsData(impl: RepositoryImpl, query: String, flowCollector: FlowCollector<DataState<InviteFriendsModel>>) {
    flowCollector.emit(DataState.LOADING)
    try {
        val response = impl.api.inviteFriends(query)
        if (response.isSuccessful) {
            // A successful response with a null body emits nothing more, so LOADING stays the last
            // state.
            response.body()?.let { flowCollector.emit(DataState.SUCCESS(data = it)) }
            return
        }
        flowCollector.emit(DataState.FAILURE(response.code(), "Failure"))
    } catch (e: Exception) {
        flowCollector.emit(DataState.EXCEPTION(e))
    }

}
