/*
 * Posts the token-return body to the SSL pre-create endpoint and reports progress to a flow
 * collector: LOADING first, then SUCCESS with the parsed token model, FAILURE with the HTTP status
 * code, or EXCEPTION for anything thrown.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class SslTokenReturnCollector(private val repository: RepositoryImpl, private val tokenReturnBody: BkashTokenReturnBody) {
    suspend operator fun invoke(collector: FlowCollector<DataState<EblTokenModel>>) {
        collector.emit(DataState.LOADING)
        try {
            val response: Response<EblTokenModel> = repository.api.sslPreCreate(tokenReturnBody)
            // A 2xx status with a null body emits nothing after LOADING, so the collector sees
            // only the loading state.
            if (response.raw().isSuccessful){
                response.body()?.let {
                    collector.emit(DataState.SUCCESS(it))
                }
            } else {
                collector.emit(DataState.FAILURE(response.raw().code, "Failed"))
            }
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
