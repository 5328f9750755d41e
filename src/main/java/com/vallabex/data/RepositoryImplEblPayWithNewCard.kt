/*
 * Runs a payment with a new card as a cold flow: LOADING first, then the parsed body on success,
 * the HTTP code on failure, or any thrown exception.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.EblPayWithNewCardBody
import com.vallabex.data.networkPojo.PayNewCardResModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.eblPayWithNewCard(cardBody: EblPayWithNewCardBody): Flow<DataState<PayNewCardResModel>> = flow{
    emit(DataState.LOADING)
    try{
        val request = api.payWithNewEblCard(cardBody)
        if(request.isSuccessful){
            // A successful response with no body emits nothing after LOADING.
            request.body()?.let{
                emit(DataState.SUCCESS(request.body()!!))
            }
        }else emit(DataState.FAILURE(request.code(),"Failed"))
    }catch (e:Exception){
        emit(DataState.EXCEPTION(e))
    }
}
