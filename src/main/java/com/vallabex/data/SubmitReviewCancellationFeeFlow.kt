/*
 * Sends a cancellation-fee review and reports it as a cold flow: LOADING, then SUCCESS with the
 * raw body, FAILURE with the status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

internal fun RepositoryImpl.submitReviewCancellationFeeFlow(body: SubmitReviewCancellationFeeBody): Flow<DataState<ResponseBody>>  = flow {
    emit(DataState.LOADING)
    try {
        val response = api.submitCancelFeeReview(body)
        if (response.isSuccessful){
            // A successful response with no body emits nothing here, so LOADING stays the last
            // state.
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        }else emit(DataState.FAILURE(response.code(), "Failed"))
    }catch (e: Exception){ emit(DataState.EXCEPTION(e)) }
}
