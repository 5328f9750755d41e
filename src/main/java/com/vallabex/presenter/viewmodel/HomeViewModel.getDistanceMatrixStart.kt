/*
 * Mirrors each state of a caller-supplied distance matrix flow into distanceMatrixStartLiveData.
 */
package com.vallabex.presenter.viewmodel

import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

internal fun HomeViewModel.getDistanceMatrixStart(
    distanceMatrix: Flow<DataState<DistanceMatrixModel>>
) {
    // launchIn starts collection in viewModelScope and returns at once, so callers do not need to
    // be in a coroutine.
    distanceMatrix.onEach {
        // Each emission replaces the value of distanceMatrixStartLiveData.
        distanceMatrixStartLiveData.value = it
    }.launchIn(viewModelScope)
}
