/*
 * Turns an access token into an AccessTokenRequestBody and posts it to the card-saving endpoint.
 * Progress comes back as a flow of LOADING followed by one result state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.AccessTokenRequestBody
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.domain.common.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.saveEblCardFlow(accessToken:String?): Flow<DataState<EblCardSaveModel>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null token fails here through !!, so the request is never sent and the catch emits
            // EXCEPTION.
            val body=AccessTokenRequestBody(accessToken!!)
            val response=api.saveEblNewCard(body)
            if(response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            }
            else {
                emit(DataState.FAILURE(response.code(),"Failed"))
            }
        }
        catch (exception: Exception){
            emit(DataState.EXCEPTION(exception))
        }
    }
}
