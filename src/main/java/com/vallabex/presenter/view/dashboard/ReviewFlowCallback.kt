package com.vallabex.presenter.view.dashboard

/**
 * A stateless singleton, so one instance can serve as the completion callback for every review
 * flow.
 */
object ReviewFlowCallback : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        // Nothing to do when the review flow completes
    }
}
