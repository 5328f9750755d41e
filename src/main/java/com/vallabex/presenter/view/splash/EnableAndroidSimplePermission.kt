/*
 * Requests fine location on behalf of the splash screen as soon as it is constructed, but only
 * when asked to and not yet granted.
 */
package com.vallabex.presenter.view.splash

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks again for the location permission when the start flow restarts without it. The answer
 * reaches the splash screen's onRequestPermissionsResult under its request code.
 */
class EnableAndroidSimplePermission(activity: SplashNewActivity, askLocation: Boolean) {
    init {
        // No request goes out when the permission is already held, so in that case the splash
        // screen gets no callback.
        if (askLocation && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), activity.locationPermissionRequestCode
            )
        }
    }
}
