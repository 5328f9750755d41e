/*
 * Asks the server to change the default credit card and emits LOADING, then SUCCESS, FAILURE or
 * EXCEPTION. After any HTTP response it also writes defaultCardId into Constants.fcmToken.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

suspend fun makeDefaultCard(
    repository: RepositoryImpl,
    cardBody: MakeDefaultCardBody?,
    defaultCardId: String?,
    collector: FlowCollector<DataState<ResponseBody>>
) {
    collector.emit(DataState.LOADING)
    try {
        // A null cardBody makes the !! throw here, which jumps to the catch and skips the
        // Constants assignment below.
        val response = repository.api.changeDefaultCreditCard(cardBody!!)
        if (response.isSuccessful) {
            response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
        } else {
            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        }
        // Stored whether the request succeeded or not
        Constants.fcmToken = defaultCardId
    } catch (exception: Exception) {
        collector.emit(DataState.EXCEPTION(exception))
    }
}
