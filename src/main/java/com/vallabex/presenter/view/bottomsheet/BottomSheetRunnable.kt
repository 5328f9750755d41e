/*
 * Carries one deferred UI action as a Runnable, with a mode number picking the branch and two
 * untyped slots supplying the target and its argument. Modes 0 to 3 and 8 show a payment screen's
 * progress bar and load a URL into its web view. Mode 4 routes a drawer menu item, mode 5 updates
 * the in-app call timer, mode 6 moves the ride map camera, and mode 7 loads the URL held in a
 * tokenized payment model. The caller decides when run executes and must pair each mode with the
 * matching object types.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import android.view.MenuItem
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity
import com.vallabex.presenter.view.drawer_menu.PromoCodeActivity
import com.vallabex.presenter.view.drawer_menu.SettingsActivity
import com.vallabex.presenter.view.drawer_menu.ShareActivity
import com.vallabex.presenter.view.drawer_menu.campaign_offers.CampaignAndOffersActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.payments.BkashPaymentWebview
import timber.log.Timber

/**
 * Runs one of several UI actions chosen by mode. bottomSheet and data are untyped and cast per
 * mode, so a wrong pair throws ClassCastException only when run. Any mode outside 0 to 8 does
 * nothing.
 */
class BottomSheetRunnable(
    private val mode: Int,
    private val bottomSheet: Any?,
    private val data: Any?
) :
    Runnable {

    /**
     * Each branch touches views or starts activities, so run must execute on the main thread.
     */
    override fun run() {
        // overridePendingTransition, used in mode 4, is deprecated on newer Android API levels;
        // the suppression silences that warning for the whole when.
        @Suppress("DEPRECATION")
        when (mode) {
            // Modes 0 to 3 differ only in the sheet class they cast to, and data must be the URL
            // string. Each shows the progress bar before loadUrl so the spinner is visible while
            // the page loads.
            0 -> {
                val bottomSheet: BottomSheetDialogAmexPayment =
                    bottomSheet as BottomSheetDialogAmexPayment
                val data = data as String
                bottomSheet.binding.progressBar1.visibility = View.VISIBLE
                bottomSheet.binding.webview.loadUrl(data)
            }
            1 -> {
                val bottomSheet: BottomSheetDialogBkashPayment =
                    bottomSheet as BottomSheetDialogBkashPayment
                val data = data as String
                bottomSheet.binding.progressBar1.visibility = View.VISIBLE
                bottomSheet.binding.webview.loadUrl(data)
            }
            2 -> {
                val bottomSheet: BottomSheetDialogNagadPayment =
                    bottomSheet as BottomSheetDialogNagadPayment
                val data = data as String
                bottomSheet.binding.progressBar1.visibility = View.VISIBLE
                bottomSheet.binding.webview.loadUrl(data)
            }
            3 -> {
                val bottomSheet: BottomSheetDialogSslPayment =
                    bottomSheet as BottomSheetDialogSslPayment
                val data = data as String
                bottomSheet.binding.progressBar1.visibility = View.VISIBLE
                bottomSheet.binding.webview.loadUrl(data)
            }
            // Here bottomSheet is the dashboard activity and data is the tapped drawer item; an
            // itemId with no branch below does nothing.
            4 -> {
                val bottomSheet: DashboardActivity =
                    bottomSheet as DashboardActivity
                val item: MenuItem = data as MenuItem
                // Timber.tag sets the tag for the next log call only, so it must come directly
                // before Timber.d.
                Timber.tag("checkClickedMenuItem")
                Timber.d("$item")
                when (item.itemId) {
                    //If clicked Trip history
                    R.id.menuTripHistory -> {
                        // The shared flag in Constants is cleared only on this path; the other
                        // menu items leave it as it is.
                        Constants.isPaymentPending = false
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                TripHistoryActivity::class.java
                            )
                        )
                        // Each launch is followed by the same left slide animation pair, which
                        // replaces the default transition for the activity just started.
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Earning and Payment
                    R.id.menuEarningsPayment -> {
                        // Earnings and payment starts no activity here; it goes through the
                        // dashboard's own checkPaymentInfoAccess with false instead.
                        bottomSheet.checkPaymentInfoAccess(false)
                    }
                    //If clicked Notification
                    R.id.menuNotifications -> {
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                NotificationsActivity::class.java
                            )
                        )
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Share
                    R.id.menuShare -> {
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                ShareActivity::class.java
                            )
                        )
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Promo Code
                    R.id.menuPromoCode -> {
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                PromoCodeActivity::class.java
                            )
                        )
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Campaign and Offers
                    R.id.menuCampaignOffers -> {
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                CampaignAndOffersActivity::class.java
                            )
                        )
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked About Us
                    R.id.menuAboutUs -> {
                        // About Us is the only item that adds an extra, a FROM string, before
                        // starting.
                        val intent = Intent(bottomSheet, AboutUsActivity::class.java)
                        intent.putExtra("FROM", "NOT_FIREBASE_DYNAMIC_LINK")
                        bottomSheet.startActivity(intent)
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Settings
                    R.id.menuSettings -> {
                        bottomSheet.startActivity(
                            Intent(
                                bottomSheet,
                                SettingsActivity::class.java
                            )
                        )
                        bottomSheet.overridePendingTransition(
                            R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left
                        )
                    }
                    //If clicked Development Settings
                    R.id.navigation_8 -> {
                        // The development settings item is handled by the dashboard itself, with
                        // no transition.
                        bottomSheet.showDevSetting()
                    }
                }
            }
            5 -> {
                val bottomSheet = bottomSheet as InAppCallingActivity
                val data = data as String
                // data must already be the exact text to show, since it is written straight into
                // the call timer label.
                bottomSheet.mBinding.inAppCallingControlPanel.callTimerTV.text = data
            }
            6 -> {
                val bottomSheet = bottomSheet as MapScreenActivity
                val data = data as LatLng
                // The camera moves only while the passenger screen is in the in-ride state; in any
                // other state the position in data is dropped.
                if (bottomSheet.passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
                    // googleMap is nullable, and when it is null the safe call skips the move.
                    // Otherwise the camera centres on data at zoom 15.5 with zero tilt and zero
                    // bearing, which is north-up.
                    bottomSheet.googleMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition(
                                data,
                                15.5f, 0f, 0f
                            )
                        )
                    )
                }
            }
            7 -> {
                // Mode 7 takes the payment model in bottomSheet and the web view screen in data.
                val bottomSheet = bottomSheet as BkashTokenizedPaymentModel
                val data = data as BkashPaymentWebview
                // Only the first entry's URL is read, and get(0) expects at least one entry. A
                // null list or a null URL leaves the page unchanged.
                val bkashUrl =
                    bottomSheet.data?.get(0)?.bkashUrl
                if (bkashUrl != null) {
                    // Unlike the other URL modes, this one shows no progress bar.
                    data.binding.webview.loadUrl(bkashUrl)
                }
            }
            8 -> {
                // Mode 8 follows modes 0 to 3 for the web view screen: spinner first, then the URL
                // in data.
                val bottomSheet: BkashPaymentWebview = bottomSheet as BkashPaymentWebview
                val data = data as String
                bottomSheet.binding.progressBar1.visibility = View.VISIBLE
                bottomSheet.binding.webview.loadUrl(data)
            }
        }
    }

}
