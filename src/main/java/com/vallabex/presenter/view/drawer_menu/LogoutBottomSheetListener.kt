/*
 * Confirms logout from the settings bottom sheet: onActionJ either starts the logout request
 * through the activity's view model or, with no network, shows an alert, and the other callbacks
 * are empty.
 */
package com.vallabex.presenter.view.drawer_menu

import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class LogoutBottomSheetListener(private val activity: SettingsActivity) :
    BottomSheetActionListener {
    override fun onValueAction(valueString: String) {}

    override fun onTextAction(textString: String) {}

    override fun onNegativeAction() {}

    override fun onActionJ() {
        if (AppStatus.isNetworkConnected(activity.applicationContext)) {
            activity.showProgressDialog("Please Wait ...")
            // The result is not handled here; it comes back through logoutResult, which
            // SettingsActivity observes and which dismisses this progress dialog.
            activity.viewModel.logout(Utils.getAccessToken(activity))
        } else
            activity.showAlertPopup("", activity.getString(R.string.no_network))
    }

}
