/*
 * Requests one page of delivery history for a user and express type, wrapped in a flow of LOADING
 * followed by a single result.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BookingHistoryReqBody
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getDeliveryHistory(
    userToken: String,
    expressType: String,
    pageNo: Int,
    pageSize: Int
) = flow<DataState<BookClass>> {
    emit(DataState.LOADING)
    try {
        // expressType.toInt() throws on non-numeric text such as "abc", and the catch emits that
        // as EXCEPTION before any request is sent.
        val bookingHistoryReqBody = BookingHistoryReqBody(
            userToken,
            expressType.toInt(),
            1,
            pageNo,
            pageSize
        )
        val response = api.expressHistory(bookingHistoryReqBody)
        // isSuccessful accepts any 2xx code, and other codes become FAILURE with that code.
        if (response.raw().isSuccessful) {
            response.body()?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.raw().code, "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
