/*
 * Registers a customer as a flow step: it emits LOADING, posts the data through registerCustomer,
 * then maps the response to SUCCESS, FAILURE or EXCEPTION. A 429 status is handled apart, reading
 * a title and a message from the JSON error body.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.data.networkPojo.UserRegistrationResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<DataState<UserRegistrationResponse>>.registerUserFlow(
    repository: RepositoryImpl,
    registerUser: RegisterUser?
) {
    emit(DataState.LOADING)
    try {
        // A null registerUser throws here and is emitted as EXCEPTION.
        val response = repository.api.registerCustomer(registerUser!!)
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            // Too many requests: the error body carries a title and a message to show
            if (response.code() == 429) {
                try {
                    // A missing error body becomes an empty string, which JSONObject rejects, so
                    // the catch below logs it and no FAILURE is emitted.
                    val errorBody: String = response.errorBody()?.string() ?: ""
                    val jsonObject = JSONObject(errorBody)
                    val errorTitle: String = jsonObject.getString("title")
                    val errorMessage: String = jsonObject.getString("message")
                    emit(DataState.FAILURE(response.code(), errorMessage, errorTitle))
                } catch (e1: Exception) {
                    Utils.logError(e1)
                }
            } else {
                emit(DataState.FAILURE(response.code(), "Failure"))
            }
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
