/*
 * Runs one wallet-history fetch and streams its states into the caller's collector: LOADING first,
 * then SUCCESS with the body, FAILURE with the HTTP code, or EXCEPTION for anything thrown.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class WalletHistoryCover(
    private val repository: RepositoryImpl,
    private val userId: String?
) {
    suspend operator fun invoke(
        collector: FlowCollector<DataState<WalletHistoryR2>>
    ) {
        collector.emit(DataState.LOADING)
        try {
            // A null userId makes !! throw here, and the catch below emits that as EXCEPTION.
            val response = repository.api.fetchWalletHistory(userId!!)
            if (response.isSuccessful) {
                // A successful response with a null body emits nothing after LOADING.
                response.body()?.let {
                    collector.emit(DataState.SUCCESS(data = it))
                }
            } else {
                collector.emit(DataState.FAILURE(code = response.code(), error = "Failed"))
            }
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
