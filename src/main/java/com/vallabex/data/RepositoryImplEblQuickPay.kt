/*
 * Sends a quick-pay request and reports its progress as a flow of DataState, which runs again on
 * each collection.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.data.networkPojo.QuickPayResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.eblQuickPay(quickPayBody: EblQuickPayBody): Flow<DataState<QuickPayResponse>> = flow{
    emit(DataState.LOADING)
    try{
        val request = api.payEblOneClick(quickPayBody)
        // Non-2xx codes become FAILURE with the code and the fixed text "Failed", not the server's
        // error body.
        if(request.isSuccessful){
            request.body()?.let{
                emit(DataState.SUCCESS(request.body()!!))
            }
        }else emit(DataState.FAILURE(request.code(),"Failed"))
    }catch (e:Exception){
        emit(DataState.EXCEPTION(e))
    }
}
