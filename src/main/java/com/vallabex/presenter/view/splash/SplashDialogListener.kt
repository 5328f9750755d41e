/*
 * Handles splash dialog buttons by the action number fixed at construction; the which argument is
 * ignored, so every button that shares an instance behaves the same.
 */
package com.vallabex.presenter.view.splash

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

class SplashDialogListener(
        private val activity: SplashNewActivity,
        private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            // Actions 0 and 2 both close the activity.
            0 -> {

                activity.finish()
            }
            1 -> {

                // Opens the system details screen for this app's package, where the user can
                // change its settings.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                // The result comes back to the activity under GOOGLE_SERVICES_REQUEST_CODE.
                activity.startActivityForResult(intent, activity.GOOGLE_SERVICES_REQUEST_CODE)

            }
            2 -> {
                activity.finish()
            }
            else -> {
                // For any action other than 0, 1 or 2 it asks for fine location permission. The
                // result returns to the activity under locationPermissionRequestCode.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(ACCESS_FINE_LOCATION),
                    activity.locationPermissionRequestCode
                )
            }
        }
    }
}
