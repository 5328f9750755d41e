/*
 * Answers profile dialog buttons by type: 0 asks for permission to read external storage, 2 opens
 * this app's system settings page for a result, and 1 or any other value finishes ProfileActivity.
 */
package com.vallabex.presenter.view.drawer_menu

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

class ProfileDialogListener(private val activity: ProfileActivity, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> activity.run {
                // The permission result callback receives request code 99, which is how it matches
                // this request.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 99)
            }
            1 -> activity.finish()
            2 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, activity.permissionRequestCode)
            }
            else -> activity.finish()
        }
    }

}
