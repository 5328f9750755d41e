package com.vallabex.presenter.view.search

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class SearchActivityNewViewListener53<T>(private val activity: SearchActivityNew) : FlowCollector<T> {
    override suspend fun emit(resource: T) {
        // Each value must be a DataState or null; anything else throws ClassCastException.
        activity.handleSearchState(resource as DataState<*>?, true)
    }
}
