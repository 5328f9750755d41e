/*
 * Wraps the permanent user-deletion call in a cold flow that emits LOADING, then one SUCCESS,
 * FAILURE or EXCEPTION state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.deleteUser(userId: String?): Flow<DataState<BaseResponse>> = flow{
    emit(DataState.LOADING)
    try{
        // A null userId throws at the non-null assertion and is emitted as EXCEPTION.
        val request = api.permanentlyDeleteUser(userId!!)
        if(request.isSuccessful){
            request.body()?.let{
                emit(DataState.SUCCESS(request.body()!!))
            }
        }else emit(DataState.FAILURE(request.code(),"Failed"))
    }catch (e:Exception){
        emit(DataState.EXCEPTION(e))
    }
}
