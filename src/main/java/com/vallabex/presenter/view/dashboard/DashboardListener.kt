/*
 * Bundles three kinds of dashboard callback in one generic class: drawer menu selection, Play task
 * completion and the notification permission result. Selecting a menu item closes the drawer and
 * posts a BottomSheetRunnable 200 ms later. Task completion branches on action. Action 1 takes the
 * result as a ReviewInfo and launches the in-app review flow. Any other action takes the result as
 * a push token and sends it through the view model when it is new and an access token exists. The
 * permission result reports Allowed or Denied as a NOTIFICATION_STATUS event and, on denial, shows
 * a sheet offering the app settings.
 */
package com.vallabex.presenter.view.dashboard

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem

import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.vallabex.data.networkPojo.UpdatePushTokenBody
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetRunnable
import com.vallabex.presenter.view.bottomsheet.BottomSheetType

import java.util.HashMap

import timber.log.Timber

/**
 * T stays open so one class can serve task listeners of different result types and the permission
 * callback; each path casts T to the type it expects, so a mismatch fails at run time with a
 * ClassCastException.
 */
class DashboardListener<T>(val activity: DashboardActivity, val action: Int) :
    NavigationView.OnNavigationItemSelectedListener, OnCompleteListener<T>,
    ActivityResultCallback<T> {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.viewBinding.drawerLayout.closeDrawers()
        Handler(Looper.getMainLooper()).postDelayed(
            BottomSheetRunnable(4, activity, item), 200
        )
        // Clears the checked state of the tapped item after the sheet has been scheduled.
        item.isChecked = false
        return true
    }

    override fun onComplete(task: Task<T>) {
        when (action) {
            1 -> if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result as ReviewInfo
                val flow: Task<Void?> = activity.reviewManager.launchReviewFlow(activity, reviewInfo)
                // The no-argument SuccessCallback runs an empty function, so a successful review
                // flow triggers nothing further here.
                flow.addOnSuccessListener(SuccessCallback())
            } else {
                Timber.d("In app review")
            }

            else -> {
                // A failed token task is ignored silently in this branch; only the review branch
                // logs failure.
                if (task.isSuccessful) {
                    try {
                        val tokenNew = task.result as String?
                        val deviceToken =
                            activity.viewModel.prefs.getString("DEVICE_TOKEN_UPDATE", "")
                        Timber.d("deviceToken - $deviceToken")
                        Timber.d("tokenNew - $tokenNew")
                        if (!TextUtils.isEmpty(deviceToken)) {
                            // Uses contains, not equality: a stored "abc123" with a new token
                            // "abc" counts as already sent and no upload happens; a null new token
                            // throws here and is caught below.
                            if (!deviceToken!!.contains(tokenNew!!)) {
                                val token = Utils.getAccessToken(activity)
                                if (!TextUtils.isEmpty(token)) {
                                    val updatePushTokenBody =
                                        UpdatePushTokenBody(token, tokenNew)
                                    activity.viewModel.updatePushToken(updatePushTokenBody)
                                }
                            }
                        } else {
                            // With no stored token, the new one is always sent as long as an
                            // access token is present.
                            val token = Utils.getAccessToken(activity)
                            if (!TextUtils.isEmpty(token)) {
                                val updatePushTokenBody = UpdatePushTokenBody(token, tokenNew!!)
                                activity.viewModel.updatePushToken(updatePushTokenBody)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in this block, including a failed cast or a null token, is
                        // only printed and the update is skipped.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onActivityResult(isGranted: T) {
        // Fails with a ClassCastException unless the launcher delivers a Boolean.
        isGranted as Boolean
        Timber.tag("NotificationPermission")
        Timber.d("askForNotificationPermission: $isGranted")
        if (isGranted) {
            Timber.tag("NotificationPermission")
            Timber.d("permission granted")
            try {
                val map = HashMap<String, Any>()
                map["status"] = "Allowed"
                // A failure to push the analytics event is only logged and does not affect the
                // permission flow.
                activity.pushCleverTapEventWithData("NOTIFICATION_STATUS", map, null)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else {
            // On denial the sheet offers Settings or Cancel, with
            // NotificationPermissionListener handling the choice.
            BottomSheetDialogMaster(
                BottomSheetType.TYPE_TWO(
                    "Notification Permission Denied!",
                    "Please grant Notification permission from App Settings",
                    "Settings",
                    "Cancel"
                ),
                NotificationPermissionListener(activity),
                activity.baseViewModel
            ).show(
                activity.supportFragmentManager, "NotificationPermission"
            )
            // The Denied event is pushed right after show is called, without waiting for the
            // user's choice in the sheet.
            try {
                val map = HashMap<String, Any>()
                map["status"] = "Denied"
                activity.pushCleverTapEventWithData("NOTIFICATION_STATUS", map, null)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
    }
}
