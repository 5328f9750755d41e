/*
 * Sends a logout request with the given token and streams LOADING to the collector, then at most
 * one of SUCCESS, FAILURE or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.LogoutClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun logout(
    repository: RepositoryImpl,
    authToken: String,
    collector: FlowCollector<DataState<LogoutClass>>
) {
    collector.emit(DataState.LOADING)
    try {
        val response = repository.api.logout(authToken)
        if (response.isSuccessful) {
            // A successful response whose body is null emits nothing after LOADING.
            response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
        } else {
            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (exception: Exception) {
        collector.emit(DataState.EXCEPTION(exception))
    }
}
