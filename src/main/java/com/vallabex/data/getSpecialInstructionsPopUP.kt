/*
 * Fetches app pop-ups for a reference id, emitting LOADING, then SUCCESS, a FAILURE carrying the
 * HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getSpecialInstructionsPopUP(
    referenceId: String?
): Flow<DataState<SpecialInstructionsPopUp>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.getAppPopUps(referenceId)
        if (response.raw().isSuccessful)
            // A successful reply with a null body ends the flow after LOADING with no result.
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        else
            emit(DataState.FAILURE(response.raw().code, "Failed"))
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
