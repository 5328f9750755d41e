/*
 * Sends an emergency contact to the addSos endpoint and exposes the outcome as a flow: LOADING,
 * then SUCCESS with the AddContactClass body, FAILURE, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.retrofit_2_models.AddContactClass
import com.vallabex.domain.common.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.saveEmergencyContactApiFlow(contactBody: SaveEmergencyContactBody?): Flow<DataState<AddContactClass>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val response=api.addSos(contactBody!!)
            if(response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            }
            else {
                // Any status outside 200–299, such as 404, ends up here with that code and the
                // fixed message "Failed"; the error body is not read.
                emit(DataState.FAILURE(response.code(),"Failed"))
            }
        }
        catch (exception: Exception){
            emit(DataState.EXCEPTION(exception))
        }
    }
}
