/*
 * Loads the customer's cancellation-fee log for a request body as a flow that emits LOADING, then
 * SUCCESS with the body, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody) = flow<DataState<GetCustomerCancelFeeLogsResponse>> {
    emit(DataState.LOADING)
    try {
        val response = api.getCustomerCancelFeeLogs(body)
        if (response.raw().isSuccessful) {
           // A null body leaves LOADING as the last emission.
           response.body()?.let {  emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.raw().code, "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
