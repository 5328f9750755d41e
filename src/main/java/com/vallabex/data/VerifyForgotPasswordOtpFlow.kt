/*
 * Turns the forgot-password OTP check into a cold flow: every collection emits LOADING, makes one
 * API call, then emits SUCCESS with the body, FAILURE with the HTTP status code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.verifyForgotPasswordOtp(
    phone: String?,
    otp: String?
): Flow<DataState<ForgotPasswordResponse>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // A null phone or otp throws here via !!, before any request is sent, and is reported
            // as EXCEPTION.
            val response = api.confirmVerificationOtp(
                phone = phone!!,
                code = otp!!,
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(
                DataState.EXCEPTION(
                    e
                )
            )
        }
    }
}
