/*
 * Returns the default FirebaseRemoteConfig instance each time it is invoked as a zero-argument
 * function.
 */
package com.vallabex.presenter.view.dashboard

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigProvider : Function0<FirebaseRemoteConfig> {
    override fun invoke(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}
