/*
 * Uploads a report audio recording with two accompanying request bodies, emitting LOADING and then
 * one outcome state each time the flow is collected.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal fun RepositoryImpl.uploadReportAudioFileFlow(
    firstPart: RequestBody?,
    secondPart: RequestBody?,
    thirdPart: MultipartBody.Part?
): Flow<DataState<BaseResponse>> = flow {
    emit(DataState.LOADING)
    try {
        // Null arguments fail at the non-null assertions inside the try and become EXCEPTION.
        val response = api.reportAudioRecord(firstPart!!, secondPart!!, thirdPart!!)
        if (response.isSuccessful) {
            // A successful reply without a body emits no further state.
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
