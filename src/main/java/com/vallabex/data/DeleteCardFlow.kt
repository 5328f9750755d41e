/*
 * Wraps card removal in a cold Flow that emits LOADING, then SUCCESS with the body, FAILURE with
 * the status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.DeleteCreditCard
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.deleteCardFlow(
    cardId: String,
    customerId: String?
): Flow<DataState<DeleteCreditCard>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // Only customerId is nullable, and a null one throws inside the try and ends as
            // EXCEPTION.
            val response = api.removePaymentMethod(cardId, customerId!!)
            if (response.isSuccessful) {
                // An empty success body ends the flow after LOADING alone.
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
