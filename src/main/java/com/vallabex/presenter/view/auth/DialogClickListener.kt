/*
 * Routes a dialog button press to one of four actions, picked by the integer type given at
 * construction, and casts the untyped target to the screen that type expects. Type 0 dismisses the
 * dialog and restarts the app from the referral screen. Types 1, 2 and any other value ask for
 * location or contacts permission for the login screen, the receiver sheet or the emergency
 * screen.
 */
package com.vallabex.presenter.view.auth

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo
import com.vallabex.presenter.view.emergency.EmergencyActivity

/**
 * The target must be of the class its type expects, or the cast throws ClassCastException when the
 * button is pressed.
 */
class DialogClickListener(private val target : Any, private val type : Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0->{
                (target as RegistrationReferralActivity).apply {
                    dialog?.dismiss()
                    restartAppWithSplash()
                }
            }
            1->{
                (target as SplashLogin).apply {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        locationPermissionRequestCode
                    )
                }
            }
            2->{
                (target as BottomSheetParcelReceiverInfo).apply {
                    // A fragment cannot be passed here, so its host activity makes the request and
                    // receives the result under permissionRequestCode.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        permissionRequestCode
                    )
                }
            }
            else-> {
                (target as EmergencyActivity).apply {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        permissionRequestCode
                    )
                }
            }
        }
    }

}
