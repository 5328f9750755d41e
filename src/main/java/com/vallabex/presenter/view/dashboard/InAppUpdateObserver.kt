/*
 * Acts on the Play in-app update info for the dashboard. When a flexible update is available, it
 * starts the update flow with activity.maxItems as the request code, unless Prefs shows that a
 * flow was already started on activity.currentDate. When no update is offered but a download has
 * finished, it asks the activity to show its snackbar.
 */
package com.vallabex.presenter.view.dashboard

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils

class InAppUpdateObserver(private val activity : DashboardActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The update flow is started at most once per date
                if (!(Prefs.sharedPreferences.contains("LAST_UPDATE_CHECK") &&
                            Prefs.getString("LAST_UPDATE_CHECK", "") == activity.currentDate)) {
                    activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        activity.maxItems
                    )
                    // The date is saved only after startUpdateFlowForResult returns. If that call
                    // throws SendIntentException, nothing is saved, so the next invocation on the
                    // same date tries again.
                    Prefs.putString2("LAST_UPDATE_CHECK", activity.currentDate)
                }

            } catch (e: IntentSender.SendIntentException) {
                Utils.logError(e)
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showSnackbar()
        }
    }
}
