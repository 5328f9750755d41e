/*
 * Forwards every emitted value to the activity's autocomplete handler, casting it to a DataState
 * and passing false as the second argument.
 */
package com.vallabex.presenter.view.search

import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class SearchStateCollector<T>(private val activity: SearchActivityNew) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        activity.handleAutoCompleteState(value as DataState<PlacesAutoCompleteResult?>, false)
    }
}
