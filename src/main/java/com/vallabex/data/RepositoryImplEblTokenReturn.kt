/*
 * Fetches saved-card details for a token-return body and exposes the result as a flow that starts
 * with LOADING and ends with one outcome state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.eblTokenReturn(tokenReturnBody: EblTokenReturnBody): Flow<DataState<EblTokenModel>> = flow{
    emit(DataState.LOADING)
    try{
        val request = api.getEblSavedCardDetails(tokenReturnBody)
        if(request.isSuccessful){
            request.body()?.let{
                emit(DataState.SUCCESS(request.body()!!))
            }
        }else emit(DataState.FAILURE(request.code(),"Failed"))
    }catch (e:Exception){
        // Catching here keeps network or parsing errors inside the flow instead of failing the
        // collector.
        emit(DataState.EXCEPTION(e))
    }
}
