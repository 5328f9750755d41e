/*
 * Turns the tokenized-payment creation call into a cold Flow: LOADING first, then one SUCCESS,
 * FAILURE or EXCEPTION state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Data source → domain: functional data flow functions on RepositoryImpl
fun RepositoryImpl.bkashTokenizedPayment(body: BkashTokenizedBody): Flow<DataState<BkashTokenizedPaymentModel>> = flow {
    emit(DataState.LOADING)
    try {
        val response = api.createTokenizedPayment(body)
        // isSuccessful covers codes 200 to 299; any other code, e.g. 401, becomes FAILURE(401,
        // "Failed") and the body is ignored.
        if (response.isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) { emit(DataState.EXCEPTION(e)) }
}
