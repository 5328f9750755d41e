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
    distanceMatrix.onEach {
        // The this. is needed here: without it, distanceMatrix would mean the Flow parameter, not
        // the property.
        this.distanceMatrix.value = it
    }.launchIn(viewModelScope)
}
