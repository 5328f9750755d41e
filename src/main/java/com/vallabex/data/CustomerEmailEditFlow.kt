/*
 * Wraps the customer email edit call in a cold Flow that emits LOADING, then at most one result
 * state built from the response.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.MessageData
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.customerEmailEditFlow(
    customerId: String?,
    email: String?
): Flow<DataState<MessageData>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null customerId or email throws here and is caught below, so it becomes EXCEPTION.
            val response = api.editCustomerEmail(customerId!!, email!!)
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                // For example, a 404 status becomes FAILURE(404, "Failed"), and the message text
                // never changes.
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
