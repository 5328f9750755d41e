/*
 * Fetches the public IP address from a fixed public endpoint and reports it to a flow collector as
 * LOADING, then one result state.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class PublicIpFlow(
    private val repository: RepositoryImpl
) {

    suspend operator fun invoke(collector: FlowCollector<DataState<String>>) {
        collector.emit(DataState.LOADING)

        try {
            val response = repository.api.getFromUrl("https://checkip.amazonaws.com/")
            if (response.isSuccessful) {
                // A successful response with a null body emits nothing after LOADING.
                response.body()?.let { responseBody ->
                    collector.emit(DataState.SUCCESS(responseBody.string()))
                }
            } else collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            // Reading the body text can also throw and lands here.
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
