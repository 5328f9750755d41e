/*
 * Handles the two buttons of the app update dialog on the splash login screen and cancels the
 * dialog in both cases. Type 0 skips the update and continues the login check. Any other type
 * opens this package's store page.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallabex.R
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data

class UpdateDialogClickListener(private val dialog: AlertDialog,  private val login: SplashLogin, private val type : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                dialog.cancel()
                login.apply {
                    val model = viewModel
                    val callback = SplashLoginAppUpdateCallback(this)
                    // Without a stored login response, the button only closes the dialog.
                    Constants.loginResponse?.let {
                        model.checkWithoutUpdateData(callback, it, 1)
                    }
                }
            }
            else->{
                dialog.cancel()
                Data.isOpenGooglePlay = true
                login.apply {
                    // The market scheme opens the Google Play app's page for Data.packageName.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${Data.packageName}")
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in)
                }
            }
        }
    }
}
