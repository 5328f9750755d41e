/*
 * Fetches the available payment methods and reports each stage to the collector: LOADING first,
 * then SUCCESS with the body, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun listPaymentMethods(
    repository: RepositoryImpl,
    authToken: String?,
    collector: FlowCollector<DataState<AvailablePaymentMethods>>
) {
    collector.emit(DataState.LOADING)
    try {
        // A null authToken makes the !! throw inside the try, so it ends as an EXCEPTION emission.
        val response = repository.api.getDynamicPaymentMethods(authToken!!)
        if (response.isSuccessful) {
            response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
        } else {
            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (exception: Exception) {
        collector.emit(DataState.EXCEPTION(exception))
    }
}
