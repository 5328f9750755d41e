/*
 * Reacts to in-app update install states. A finished download asks the activity to show its
 * snackbar. An installed update unregisters the listener held in the activity's
 * installStateUpdatedListener field, so no further states arrive there. Any other status is only
 * logged under the "In app update log" tag.
 */
package com.vallabex.presenter.view.dashboard

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import timber.log.Timber

class InstallStateListener(val activity: DashboardActivity) :
    InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showSnackbar()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            activity.appUpdateManager.unregisterListener(
                activity.installStateUpdatedListener
            )
        } else {
            Timber.tag("In app update log")
            Timber.d("InstallStateUpdatedListener: state: %s", state.installStatus())
        }
    }
}
