/*
 * Handles taps on settings rows, with the integer given at construction choosing which behaviour
 * runs. Navigation rows start another activity and then apply the same slide-in/fade-out
 * transition. Delete and logout rows build a two-button bottom sheet and show it on the activity's
 * fragment manager, passing it a listener that wraps the activity, plus the activity's view model.
 * Logout is first gated on the app-wide passenger screen mode held by CustomerApp.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.Intent
import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.emergency.EmergencyActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.search.SearchActivityNew

/**
 * action is fixed for each listener, so each row needs its own instance; any value outside 0 to 5,
 * negatives included, falls through to logout.
 */
class SettingsMenuClickListener(private val activity: SettingsActivity, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Open profile
            0 -> {
                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                activity.overridePendingTransition(R.anim.screen_slide_in_right, R.anim.source_exit_fade_out)
            }
            // Save home address
            1 -> {
                // Sets the shared static flag on SearchActivityNew before launching; the work
                // branch sets it the same way, and this listener never clears it.
                SearchActivityNew.returnedFromMap = true
                val intent = Intent(activity, FavouriteLocationActivity::class.java)
                // The "type" extra is the only difference from the work branch: "home" here,
                // "work" there.
                intent.putExtra("type", "home")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.screen_slide_in_right, R.anim.source_exit_fade_out)
            }
            // Delete home address
            2 -> {
                val deleteHomeBottomType = BottomSheetType.TYPE_TWO(
                    activity.getString(R.string.delete_home),
                    activity.getString(R.string.you_sure_delete_home),
                    activity.getString(R.string.delete),
                    activity.getString(R.string.cancel)
                )
                // The sheet only asks for confirmation; what its buttons do is left to
                // DeleteHomeBottomSheetListener, which receives the activity.
                val bottomSheetDialogMaster = BottomSheetDialogMaster(deleteHomeBottomType, DeleteHomeBottomSheetListener(activity), activity.viewModel)
                // All three sheets shown by this listener use the fragment tag "TAG", so a lookup
                // by tag cannot tell them apart.
                bottomSheetDialogMaster.show(activity.supportFragmentManager, "TAG")
            }
            // Save work address
            3 -> {
                SearchActivityNew.returnedFromMap = true
                val intent = Intent(activity, FavouriteLocationActivity::class.java)
                intent.putExtra("type", "work")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.screen_slide_in_right, R.anim.source_exit_fade_out)
            }
            // Delete work address
            4 -> {
                val deleteWorkBottomType = BottomSheetType.TYPE_TWO(
                    activity.getString(R.string.delete_work),
                    activity.getString(R.string.you_sure_delete_home),
                    activity.getString(R.string.delete),
                    activity.getString(R.string.cancel)
                )
                val bottomSheetDialogMaster = BottomSheetDialogMaster(deleteWorkBottomType, DeleteWorkBottomSheetListener(activity), activity.viewModel)
                bottomSheetDialogMaster.show(activity.supportFragmentManager, "TAG")
            }
            // Emergency contacts
            5 -> {
                activity.startActivity(Intent(activity, EmergencyActivity::class.java))
                activity.overridePendingTransition(R.anim.screen_slide_in_right, R.anim.source_exit_fade_out)
            }
            // Logout, only allowed while no ride is in progress
            else -> {
                // Logout is refused in any screen mode other than P_INITIAL or P_SEARCH: an alert
                // with an empty title is shown, and the method returns before any sheet is built.
                if ((activity.application as CustomerApp).screenMode != PassengerScreenMode.P_INITIAL &&
                    (activity.application as CustomerApp).screenMode != PassengerScreenMode.P_SEARCH) {
                    activity.showAlertPopup("", activity.getString(R.string.previous_ride_active_msg))
                    return
                }

                // Any exception while building or showing the logout sheet is logged and
                // swallowed, so the tap then does nothing visible; the delete branches have no
                // such guard.
                try {
                    val type = BottomSheetType.TYPE_TWO(
                        activity.getString(R.string.sign_out),
                        activity.getString(R.string.logout_des),
                        activity.getString(R.string.logout_),
                        activity.getString(R.string.cancel)
                    )
                    BottomSheetDialogMaster(type,LogoutBottomSheetListener(activity),activity.viewModel)
                        .show(activity.supportFragmentManager, "TAG")
                } catch (e: Exception) {
                    Utils.logError(e)
                }
            }
        }
    }
}
