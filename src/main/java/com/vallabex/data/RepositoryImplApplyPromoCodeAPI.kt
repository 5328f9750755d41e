/*
 * Redeems a promo code for a user and emits DataState values as a Flow, writing the sent code onto
 * the returned RedeemPromotion before SUCCESS.
 */
package com.vallabex.data

import android.util.Log
import com.vallabex.data.networkPojo.retrofit_2_models.RedeemPromotion
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.applyPromoCodeAPI(
    userId: String?,
    promoCode: String,
): Flow<DataState<RedeemPromotion>> = flow {
    emit(DataState.LOADING)
    try {
        // A null userId throws here, inside the try, so it reaches the collector as EXCEPTION
        // rather than escaping the flow.
        val response = api.redeemPromotion(userId!!, promoCode)
        if (response.isSuccessful) {
            response.body()?.let {
                it.promoCode = promoCode
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        Log.d("applyPromoCodeAPI", "Exception: ${e.localizedMessage}")
        emit(DataState.EXCEPTION(e))
    }
}
