/*
 * Requests the default promo for userType through api.setDefaultPromo and reports the call as a
 * cold flow of DataState values, starting with LOADING.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.setDefaultPromoImpl(userType: String,
                                               authToken: String,
                                               authHeader: String
) = flow {
    emit(DataState.LOADING)
    try {
        val setResponse =
            api.setDefaultPromo(userType, authToken, authHeader)
        if (setResponse.isSuccessful) {
            // On success with a null body, the flow ends with no result after LOADING.
            setResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(setResponse.code(), "Failure"))
        }
    } catch (exception: Exception) {
        emit(DataState.EXCEPTION(exception))
    }
}
