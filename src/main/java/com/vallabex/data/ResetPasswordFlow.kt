/*
 * Wraps the OTP password-reset call in a flow that emits LOADING, then SUCCESS with the parsed
 * body, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.domain.common.DataState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.resetPasswordFlow(emailOrPhone:String?,password:String?): Flow<DataState<ForgotPasswordResponse>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val response=api.resetPasswordViaOtp(emailOrPhone!!,password!!)
            if(response.isSuccessful) {
                // A successful response with a null body emits nothing more, so collectors see
                // only LOADING.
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
