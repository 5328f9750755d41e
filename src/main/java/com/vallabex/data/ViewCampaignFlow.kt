/*
 * Fetches one campaign as a flow of DataState values, emitting LOADING first and then one outcome
 * of the API call.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.view_campaign.ViewCampaign
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.viewCampaign(campaignId: String): Flow<DataState<ViewCampaign>> {
    return flow {
        emit(DataState.LOADING)
        try {
            // The campaign id is passed as the call's accessToken argument.
            val response = api.viewCampaign(
                accessToken = campaignId
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    emit(DataState.SUCCESS(it))
                }
            } else {
                // Any non-2xx status, for example 404, becomes FAILURE(404, "Failed").
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(
                DataState.EXCEPTION(
                    e
                )
            )
        }
    }
}
