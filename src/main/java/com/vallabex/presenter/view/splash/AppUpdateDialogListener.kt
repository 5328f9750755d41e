/*
 * Handles the click on the update dialog's button by closing the dialog and continuing the splash
 * login check without updating.
 */
package com.vallabex.presenter.view.splash

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse

class AppUpdateDialogListener(private val dialog: AlertDialog, private val activity: SplashNewActivity,
                              private val response: AccessTokenLoginResponse
) : View.OnClickListener {
    /**
     * The type is always 0 for this listener.
     */
    private val type = 0
    override fun onClick(v: View?) {
        dialog.cancel()
        // The callback saves the code it receives on the application as the payment method string.
        activity.viewModel.checkWithoutUpdateData({ code -> (activity.application as CustomerApp).setPaymentMethod(code.toString()) }, response, type)
    }
}
