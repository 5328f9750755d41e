/*
 * Forwards each Int the login call reports to SplashLogin.onAppUpdateResult.
 */
package com.vallabex.presenter.view.auth

internal class SplashLoginAppUpdateCallback( private val login: SplashLogin) : (Int) -> Unit {
    override fun invoke( value:Int) {
        login.onAppUpdateResult(value)
    }
}
