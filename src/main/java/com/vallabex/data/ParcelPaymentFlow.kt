/*
 * Pays for a parcel as a flow step: it emits LOADING, posts the body through
 * repository.api.payParcel, then emits one outcome state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.data.networkPojo.PaymentCompletionV2
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataState<PaymentCompletionV2>>.parcelPaymentFlow(
    repository: RepositoryImpl,
    parcelPaymentBody: ParcelPaymentBody
) {
    emit(DataState.LOADING)
    try {
        val response = repository.api.payParcel(parcelPaymentBody)
        if (response.isSuccessful) {
            // A successful response with a null body emits nothing more, which leaves LOADING as
            // the last state collectors see.
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
