/*
 * Fetches all promotions for a customer token as a cold flow that emits LOADING and then SUCCESS
 * with the body, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.promo.PromoResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getAllPromo(customerToken: String?):
        Flow<DataState<PromoResponse>> {
    return flow {
        emit(DataState.LOADING)
        try {
            val apiResponse = api.getAllPromotions(customerToken!!)
            if (apiResponse.isSuccessful) {
                // A successful response with a null body emits nothing after LOADING.
                apiResponse.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(apiResponse.code(), "Failure"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
