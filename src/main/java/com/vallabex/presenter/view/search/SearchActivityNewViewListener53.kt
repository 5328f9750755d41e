/*
 * Forwards each value of the autocomplete flow to handleAutoCompleteState with true as the second
 * argument, after casting it to a DataState.
 */
package com.vallabex.presenter.view.search

import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class SearchActivityNewViewListener53<T>(private val activity: SearchActivityNew) : FlowCollector<T> {
    override suspend fun emit(resource: T) {
        // Each value must be a DataState; anything else throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        activity.handleAutoCompleteState(resource as DataState<PlacesAutoCompleteResult?>, true)
    }
}
