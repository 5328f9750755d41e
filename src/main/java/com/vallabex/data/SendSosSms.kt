/*
 * Wraps api.sendSos in a cold flow that emits LOADING, then SUCCESS with the body, FAILURE with
 * the status code, or EXCEPTION for anything thrown.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.sendSosSmsImpl(
    phoneNumber: String,
    headers: java.util.HashMap<String, String>,
    token: String
) = flow {
    emit(DataState.LOADING)
    try {
        val sendResponse = api.sendSos(phoneNumber,headers,token)
        if (sendResponse.isSuccessful) {
            // A successful reply with a null body emits nothing after LOADING.
            sendResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(sendResponse.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
