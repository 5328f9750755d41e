/*
 * Fetches the discount offered for digital payment as a flow of LOADING, then SUCCESS, FAILURE or
 * EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.PaymentMethodDiscount
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getDigitalPaymentDiscountMsg(token: String?) = flow<DataState<PaymentMethodDiscount>> {
    emit(DataState.LOADING)
    try {
        // A null token throws at the !! and is emitted as EXCEPTION without a network call.
        val response = api.getPaymentMethodDiscount(token!!)
        if (response.raw().isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.raw().code, "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
