/*
 * Wraps the multiple-discount check in a state sequence: LOADING first, then SUCCESS with the
 * parsed body. A non-2xx reply gives FAILURE with the HTTP code, and anything thrown by the call
 * gives EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.discount_choice.DiscountChoiceResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class DiscountChoiceDataFlowCollector(
    private val repository: RepositoryImpl,
    private val token: String,
    private val city: String,
    private val serviceType: String,
    private val zone: String,
    private val vehicleType: String,
    private val discountCode: String
) {
    suspend fun invoke(collector: FlowCollector<DataState<DiscountChoiceResponse>>) {

        // Loading state
        collector.emit(DataState.LOADING)

        try {

            val response = repository.api.checkMultipleDiscounts(token, city, serviceType, zone, vehicleType, discountCode)
            if (response.isSuccessful) {
                // A 2xx reply with a null body ends after LOADING with no further state.
                response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
                return@invoke
            }

            collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }

    }
}
