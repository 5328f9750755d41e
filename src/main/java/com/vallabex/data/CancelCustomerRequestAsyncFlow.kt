/*
 * Cancels a customer's pending request through api as a cold Flow of DataState, with LOADING
 * first.
 */
package com.vallabex.data

import android.util.Log
import com.vallabex.data.networkPojo.CancelTheRequestRequestBody
import com.vallabex.data.networkPojo.retrofit_2_models.CancelTheRequestClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Data source → domain: functional data flow functions on RepositoryImpl
fun RepositoryImpl.cancelCustomerRequestAsync(
    storeKey: String?,
    merchantCode: String?,
    customerId: String
): Flow<DataState<CancelTheRequestClass>> = flow {
    emit(DataState.LOADING)
    try {
        // A null storeKey or merchantCode throws while the body is being built, so the request is
        // never sent and the catch emits EXCEPTION.
        val response = api.cancelTheRequest(CancelTheRequestRequestBody(storeKey!!, merchantCode!!, customerId))
        if (response.isSuccessful) response.body()?.let { emit(DataState.SUCCESS(it)) }
        else emit(DataState.FAILURE(response.code(), "Failed"))
    } catch (e: Exception) {
        // Failures are printed and logged under the CancelAPiProblem tag before being emitted
        // downstream.
        e.printStackTrace()
        Log.d("CancelAPiProblem", "cancelCustomerRequestAsync: $e")
        emit(DataState.EXCEPTION(e))
    }
}
