/*
 * Loads one announcement board by id as a cold flow, emitting LOADING and then SUCCESS, FAILURE
 * with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.AnnouncementBoardData
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RepositoryImpl.getAnnouncementBoardData(
    announcement_board_id: String?,
): Flow<DataState<AnnouncementBoardData>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // The id is passed through even when null, whereas the other fetchers here force their
            // arguments non-null with !!.
            val apiResponse = api.getAnnouncementBoard(announcement_board_id)
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                emit(DataState.FAILURE(apiResponse.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }
}
