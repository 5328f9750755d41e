/*
 * Starts an SSL tokenized payment by posting the tokenized body and streams the outcome to a flow
 * collector as LOADING, then SUCCESS with the payment model, FAILURE with the HTTP status code, or
 * EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.ssl.SslTokenizedPaymentModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class SslTokenizedPaymentCollector(private val repository: RepositoryImpl, private val tokenizedBody: BkashTokenizedBody) {
    suspend operator fun invoke(collector: FlowCollector<DataState<SslTokenizedPaymentModel>>) {
        collector.emit(DataState.LOADING)
        try {
            val response: Response<SslTokenizedPaymentModel> = repository.api.sslPaymentInitiate(tokenizedBody)
            if (response.raw().isSuccessful){
                response.body()?.let {
                    collector.emit(DataState.SUCCESS(it))
                }
            } else {
                // The message is always "Failed", so only the status code tells failures apart.
                collector.emit(DataState.FAILURE(response.raw().code, "Failed"))
            }
        } catch (e: Exception) {
            // Errors thrown by the call, such as network failures, are emitted here instead of
            // propagating.
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
