/*
 * Starts a Nagad tokenized payment from a BkashTokenizedBody and reports to the collector: LOADING
 * first, then SUCCESS with the payment model, FAILURE with the HTTP status, or EXCEPTION for
 * anything thrown.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun nagadTokenizedPayment(
    repository: RepositoryImpl,
    tokenizedBody: BkashTokenizedBody,
    collector: FlowCollector<DataState<BkashTokenizedPaymentModel>>
) {
    collector.emit(DataState.LOADING)
    try {
        val response = repository.api.initializeNagadPayment(tokenizedBody)
        if (response.isSuccessful) {
            // If the body is null on a successful response, the last state the collector receives
            // stays LOADING.
            response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
        } else {
            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (exception: Exception) {
        collector.emit(DataState.EXCEPTION(exception))
    }
}
