/*
 * Passes a query to the wrapped collector only if it is non-blank and at least three characters
 * long, so "ab" is dropped.
 */
package com.vallabex.presenter.view.search

import kotlinx.coroutines.flow.FlowCollector

class NonBlankQueryCollector(private val collector:
                             FlowCollector<String>) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        if (value.isNotBlank() && value.length>=3) {
            collector.emit(value)
        }
    }
}
