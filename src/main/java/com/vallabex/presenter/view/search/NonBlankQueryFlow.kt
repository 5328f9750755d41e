/*
 * Wraps an upstream string flow so that each collection of it goes through NonBlankQueryCollector.
 */
package com.vallabex.presenter.view.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankQueryFlow(private val upstream: Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>)
    {
        upstream.collect(NonBlankQueryCollector(collector))
    }

}
