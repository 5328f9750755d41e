/*
 * Replaces acceptedPushLiveData's value with the given DataState; LiveData.setValue requires the
 * main thread.
 */
package com.vallabex.presenter.viewmodel

import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.domain.common.DataState

internal fun HomeViewModel.handleAcceptedPushInfo(acceptedPushInfo: DataState<AcceptedResponse>) {
    acceptedPushLiveData.value = acceptedPushInfo
}
