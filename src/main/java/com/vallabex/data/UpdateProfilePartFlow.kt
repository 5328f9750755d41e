/*
 * Sends a profile edit with an image as multipart parts, emitting LOADING and then SUCCESS,
 * FAILURE with the status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfileWithImage
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal fun RepositoryImpl.updateProfilePartFlow(
    firstPart: RequestBody?,
    secondPart: RequestBody?,
    thirdPart: RequestBody?,
    fourthPart: RequestBody?,
    fifthPart: MultipartBody.Part?
): Flow<DataState<UpdateProfileWithImage>> = flow {
    emit(DataState.LOADING)
    try {
        // All five parts are required; any null one throws within the try and surfaces as
        // EXCEPTION before a request is sent.
        val response = api.editCustomerProfileWithImage(firstPart!!, secondPart!!, thirdPart!!, fourthPart!!, fifthPart!!)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
