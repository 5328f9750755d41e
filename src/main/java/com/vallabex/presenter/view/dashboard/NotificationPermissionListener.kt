/*
 * Bottom-sheet callback for the dashboard's notification prompt. onActionJ sends the user to the
 * system notification settings for this app's package, and every other action does nothing.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent
import android.provider.Settings
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class NotificationPermissionListener(val activity : DashboardActivity) : BottomSheetActionListener {
    override fun onActionJ() {
        // Opens this app's notification settings screen
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * The remaining overrides are required by BottomSheetActionListener and are left empty, so
     * those sheet actions have no effect here.
     */
    override fun onActionI() {
    }

    override fun onActionH() {
    }

    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun onValueAction(value: String) {
    }

    override fun onTextAction(text: String) {
    }

    override fun onActionD() {

    }

    override fun onActionB() {
    }

    override fun onActionO() {
    }

    override fun onActionC() {
    }

    override fun onActionG() {
    }

    override fun onActionF() {
    }
}
