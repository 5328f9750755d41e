/*
 * Pays the ride fare as a flow step: it emits LOADING, sends the body through
 * paymentOnRideCompletion, then emits one outcome state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.PayFareBody
import com.vallabex.data.networkPojo.PaymentCompletion
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<PaymentCompletion>>.payFareFlow(
    repository: RepositoryImpl,
    payFareBody: PayFareBody
) {
    emit(DataState.LOADING)
    try {
        val response = repository.api.paymentOnRideCompletion(payFareBody)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            // Any non-2xx status, for example 500, becomes FAILURE(500, "Failed"); a null success
            // body emits nothing.
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
