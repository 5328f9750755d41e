/*
 * Checks and requests the RECORD_AUDIO runtime permission through two companion functions that
 * need no instance. A request is sent with request code 100, so the caller's permission-result
 * handling must match that code.
 */
package com.vallabex.domain.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManager {

    companion object {

        private const val REQUEST_PERMISSION_CODE = 100

        fun hasRecordAudioPermission(activity: Activity?): Boolean {
            // A null activity throws here, before the try starts, so the catch below never handles
            // it.
            activity!!
            return try {
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception raised by the check is logged and reported as permission not
                // granted.
                false
            }
        }

        fun requestRecordAudioPermission(activity: Activity?) {
            activity!!.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    REQUEST_PERMISSION_CODE
                )
            }
        }
    }
}
