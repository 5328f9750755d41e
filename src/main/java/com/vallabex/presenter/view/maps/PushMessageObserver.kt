/*
 * Forwards each non-null push message string to the activity's handlePushMessage; null is dropped.
 */
package com.vallabex.presenter.view.maps

internal class PushMessageObserver(private val activity: MapScreenActivity) : Function1<String?, Unit> {
    override operator fun invoke(it: String?) {
        if (it != null) {
            activity.handlePushMessage(it, activity, null)
        }
    }
}
