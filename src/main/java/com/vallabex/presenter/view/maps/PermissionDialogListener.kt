/*
 * Any button of the dialog asks for fine location permission, since which is ignored, and the
 * answer comes back to the activity tagged with locationPermissionRequestCode.
 */
package com.vallabex.presenter.view.maps

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat

class PermissionDialogListener(val activity: MapScreenActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            activity.locationPermissionRequestCode
        )
    }

}
