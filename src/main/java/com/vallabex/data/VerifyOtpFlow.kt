/*
 * Verifies a mobile OTP as a cold flow that starts with LOADING and ends in SUCCESS, FAILURE or
 * EXCEPTION, depending on how the single API call turns out.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.OtpVerificationResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.verifyOtp(
    phone: String?,
    otp: String?
): Flow<DataState<OtpVerificationResponse>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val response = api.confirmMobileOtp(
                mobile = phone!!,
                otp = otp!!,
            )
            if (response.isSuccessful) {
                // A 2xx reply with an empty body emits nothing further, so collectors see only
                // LOADING before the flow completes.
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
