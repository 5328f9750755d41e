/*
 * Wraps MapScreenActivity.handleLoginResult as an (Int) -> Unit function value.
 */
package com.vallabex.presenter.view.maps

internal class AccessTokenLoginHandler(private val activity: MapScreenActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        activity.handleLoginResult(p1)
    }
}
