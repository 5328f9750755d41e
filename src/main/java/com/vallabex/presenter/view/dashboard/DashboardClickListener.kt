/*
 * Turns taps on dashboard drawer and shortcut views into navigation steps. The integer action
 * fixed at construction picks the step, not the view that was tapped. Drawer entries close the
 * drawer and post the screen launch 200 ms later on the main looper. The home and work shortcuts
 * share one path: reset the fixed service type, then open the map in assigning mode, send the user
 * to pick a favourite when none is saved, or load the saved favourite into the shared Data
 * destination, log it and open the map. Any action outside 0–7 completes a pending in-app update.
 */
package com.vallabex.presenter.view.dashboard

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.drawer_menu.ProfileActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.maps.MapScreenActivity

/**
 * Click handling for the dashboard's drawer and shortcut views; [action] selects the handler.
 */
class DashboardClickListener(val activity: DashboardActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Branch only on the action given at construction; the view passed to onClick is never
        // read, so one listener class can be bound to many views.
        when (action) {
            0 -> {
                activity.viewBinding.drawerLayout.openDrawer(GravityCompat.START)
            }

            1 -> {
                activity.viewBinding.drawerLayout.closeDrawers()
                // Posted with a 200 ms delay so the drawer close starts before the new activity
                // and its slide transition are launched.
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    activity.startActivity(Intent(activity, ProfileActivity::class.java))
                    activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                }, 200)
            }

            2 -> {
                activity.viewBinding.drawerLayout.closeDrawers()
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    activity.startActivity(Intent(activity, ProfileActivity::class.java))
                    activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                }, 200)
            }

            3 -> {
                activity.viewBinding.drawerLayout.closeDrawers()
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    activity.startActivity(Intent(activity, WalletActivity::class.java))
                    activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                }, 200)
            }

            4 -> {
                // Resets the global pending-payment flag to false before trip history opens, on
                // every tap of this entry.
                Constants.isPaymentPending = false
                activity.startActivity(Intent(activity, TripHistoryActivity::class.java))
                activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
            }

            5 -> activity.navigateToRideFlow("")

            6 -> {
                // Empties the stored fixed service type before either branch below runs, so both
                // the map path and the favourite path start without one.
                activity.viewModel.prefs.putString("FIXED_SERVICE_TYPE", "")
                activity.clearHomeFavourite()
                // In P_ASSIGNING mode the shortcut only opens MapScreenActivity; the saved
                // favourite is neither read nor logged and Data is left unchanged.
                if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                    activity.startActivity(Intent(activity, MapScreenActivity::class.java))
                    activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                } else {
                    // No saved home yet: let the user pick one first
                    if (activity.viewModel.prefs.getString("favourite_home", "") == null || activity.viewModel.prefs.getString("favourite_home", "") == "") {
                        // The picker is told through the "type" extra which favourite it edits,
                        // "home" here and "work" in the branch for action 7.
                        Data.currentPickupText = ""
                        val intent = Intent(activity, FavouriteLocationActivity::class.java)
                        intent.putExtra("type", "home")
                        activity.startActivity(Intent(intent))
                        activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                    } else {
                        // The saved address and coordinates become the shared destination in Data;
                        // getObject's result is cast to a nullable LatLng, so a missing stored
                        // coordinate leaves destinationLatLng null and the latitude and longitude
                        // passed below are null as well.
                        Data.destination_address = activity.viewModel.prefs.getString("favourite_home", "")
                        Data.destinationLatLng =
                            activity.viewModel.prefs.getObject(LatLng::class.java, "fav_home_latLng") as LatLng?
                        val token = Utils.getAccessToken(activity)
                        // The place label joins the prefix and the address with no separator, so
                        // an address "12 Park Rd" is logged as "Home12 Park Rd"; the last argument
                        // comes from Utils.hmacSha256 over the values_secret string resource.
                        activity.viewModel.cachePlaceLog(
                            token,
                            androidx.privacysandbox.ads.adservices.topics.b.k(Data.customerId),
                            androidx.privacysandbox.ads.adservices.topics.b.j(Data.destinationLatLng?.latitude),
                            androidx.privacysandbox.ads.adservices.topics.b.j(Data.destinationLatLng?.longitude),
                            "Home" + Data.destination_address,
                            Utils.hmacSha256(activity, activity.getString(R.string.values_secret))
                        )
                        // Called only after the Data destination fields are set and the log
                        // request is made.
                        activity.openMapScreen()
                    }
                }
            }

            7 -> {
                // Same flow as action 6, using the favourite_work and fav_work_latLng keys, the
                // "work" picker type and the "Work" label prefix.
                activity.viewModel.prefs.putString("FIXED_SERVICE_TYPE", "")
                activity.clearWorkFavourite()
                if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                    activity.startActivity(Intent(activity, MapScreenActivity::class.java))
                    activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                } else {
                    // No saved work place yet: let the user pick one first
                    if (activity.viewModel.prefs.getString("favourite_work", "") == null || activity.viewModel.prefs.getString("favourite_work", "") == "") {
                        Data.currentPickupText = ""
                        val intent = Intent(activity, FavouriteLocationActivity::class.java)
                        intent.putExtra("type", "work")
                        activity.startActivity(Intent(intent))
                        activity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
                    } else {
                        Data.destination_address = activity.viewModel.prefs.getString("favourite_work", "")
                        Data.destinationLatLng =
                            activity.viewModel.prefs.getObject(LatLng::class.java, "fav_work_latLng") as LatLng?
                        val token = Utils.getAccessToken(activity)
                        activity.viewModel.cachePlaceLog(
                            token,
                            androidx.privacysandbox.ads.adservices.topics.b.k(Data.customerId),
                            androidx.privacysandbox.ads.adservices.topics.b.j(Data.destinationLatLng?.latitude),
                            androidx.privacysandbox.ads.adservices.topics.b.j(Data.destinationLatLng?.longitude),
                            "Work" + Data.destination_address,
                            Utils.hmacSha256(activity, activity.getString(R.string.values_secret))
                        )
                        activity.openMapScreen()
                    }
                }
            }

            else -> activity.appUpdateManager.completeUpdate()
        }
    }
}
