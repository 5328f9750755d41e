/*
 * Receives the outcome of a remote config fetch. On true it copies the request_pulling value into
 * Data.requestPulling. On false it keeps the previous value. Both paths log the current value.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.domain.utils.Data
import timber.log.Timber

class RemoteConfigObserver(private val activity : DashboardActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            Data.requestPulling = activity.remoteConfig.getBoolean("request_pulling")
            Timber.tag("requestPulling 1: ").d(Data.requestPulling.toString())
        } else {
            Timber.tag("requestPulling 2: ").d(Data.requestPulling.toString())
        }
    }
}
