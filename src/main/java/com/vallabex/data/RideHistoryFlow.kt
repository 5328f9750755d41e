/*
 * Requests one page of booking history, selected by offset and limit, and reports it to a
 * collector as LOADING followed by at most one result state.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BookingHistoryReqBody
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class RideHistoryFlow(
    private val repository: RepositoryImpl,
    private val userId: String?,
    private val userIdText: String,
    private val offset: Int,
    private val limit: Int
) {

    suspend operator fun invoke(collector: FlowCollector<DataState<BookClass>>) {
        collector.emit(DataState.LOADING)

        try {
            // A null userId or a userIdText that is not a whole number throws here, before any
            // request is made, and is emitted as EXCEPTION.
            val param = BookingHistoryReqBody(userId!!, userIdText.toInt(), 1, offset,limit)
            val response = repository.api.bookingHistory(param)
            if (response.isSuccessful) {
                response.body()?.let { collector.emit(DataState.SUCCESS(it)) }
            } else collector.emit(DataState.FAILURE(response.code(), "Failed"))
        } catch (e: Exception) {
            collector.emit(DataState.EXCEPTION(e))
        }
    }
}
