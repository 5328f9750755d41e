/*
 * A Runnable whose action, fixed at construction, picks one deferred dashboard step. Action 0
 * clears the activity's exitPending flag, 1 opens the wallet, and 2 and 3 both open the profile.
 * Action 4 shows a connection-lost alert with an empty title, and any other value dismisses the
 * progress dialog.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent

import com.vallabex.R
import com.vallabex.presenter.view.drawer_menu.ProfileActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity

class DelayedAction(val activity: DashboardActivity, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.exitPending = false
            }

            1 -> {
                activity.startActivity(Intent(activity, WalletActivity::class.java))
                activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
            }

            2 -> {
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
            }

            3 -> {
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
            }

            4 -> {
                activity.showAlertPopup("", "Connection lost. Please try again later.")
            }

            else -> {
                activity.dismissProgressDialog()
            }
        }
    }
}
