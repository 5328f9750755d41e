/*
 * Edits the customer profile from four string fields, emitting LOADING and then one result state
 * when the call returns.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfile
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.updateProfileFlow(
    firstPart: String?,
    secondPart: String,
    thirdPart: String,
    fourthPart: String
): Flow<DataState<UpdateProfile>> = flow {
    emit(DataState.LOADING)
    try {
        // A null firstPart throws inside the try, so the collector gets EXCEPTION rather than a
        // crash.
        val response = api.editCustomerProfile(firstPart!!, secondPart, thirdPart, fourthPart)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
