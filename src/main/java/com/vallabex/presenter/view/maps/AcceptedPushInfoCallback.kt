package com.vallabex.presenter.view.maps

/**
 * Passed to handleAcceptedResponse as its first callback; the Boolean it receives is ignored.
 */
internal class AcceptedPushInfoCallback(private val activity: MapScreenActivity) : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
    }
}
