/*
 * Wraps emergency-contact removal in a cold Flow that emits LOADING, then SUCCESS, FAILURE with
 * the status code, or EXCEPTION for a thrown error.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.retrofit_2_models.DeleteContactClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.deleteEmergencyContactFlow(body: DeleteEmergencyContactBody?): Flow<DataState<DeleteContactClass>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null body throws at `!!` inside the try and is emitted as EXCEPTION.
            val response = api.removeSos(body!!)
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                // The message is always the literal "Failed", and only the status code varies.
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
