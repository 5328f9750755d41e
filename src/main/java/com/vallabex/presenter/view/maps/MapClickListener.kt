/*
 * Sends taps on map-screen views to MapScreenActivity, and the integer action fixed at
 * construction picks the behaviour. Action 0 recentres on the last known location, or schedules a
 * delayed reconnect of location fetching when there is none. The other actions call into the
 * activity to go back, finish, reset the app-wide screenMode, cancel rides, collapse sheets, or
 * open the payment, dashboard or splash screens. Several codes share one behaviour: 1, 12, 15 and
 * 16 go back; 2 and 3 reset and finish; 13 and 14 open the same payment sheet; 17, 18 and any
 * unknown code finish.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.splash.SplashNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapClickListener (val activity : MapScreenActivity, val action : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            // Set My Location on Map
            0 -> {
                if(activity.lastLocation!=null) {
                    activity.myLocationButton!!.visibility = View.GONE
                    // In the initial, final-request and in-ride modes the camera fits the route,
                    // passing 500 to zoomToRoute, instead of centring on the user.
                    if (activity.passengerScreenMode == PassengerScreenMode.P_INITIAL
                        || activity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL
                        || activity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE
                    ) {
                        activity.zoomToRoute(500)
                    } else {
                        activity.googleMap!!.run {
                            // Zooms in to at least 12 while centring: at zoom 9 the camera moves
                            // to 12, and at zoom 15 it stays at 15 and only pans.
                            if (cameraPosition.zoom < 12f) {
                                animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            activity.lastLocation!!.latitude,
                                            activity.lastLocation!!.longitude
                                        ), 12f
                                    )
                                )
                            }
                            else {
                                animateCamera(
                                    CameraUpdateFactory.newLatLng(
                                        LatLng(
                                            activity.lastLocation!!.latitude,
                                            activity.lastLocation!!.longitude
                                        )
                                    )
                                )
                            }
                        }
                    }
                }else{
                    Toast.makeText(activity.applicationContext,activity.getString(R.string.app_error_location_tracking),
                        Toast.LENGTH_LONG).show()
                    // handler2 acts as a guard: while it is non-null, further taps only show the
                    // toast and neither stop the fetcher nor queue another reconnect.
                    if(activity.handler2==null) {
                        activity.stopLocationFetcher()
                        activity.handler2 = Handler()
                        // ReconnectLocationFetchers runs 2000 ms later on the looper of the thread
                        // that created handler2.
                        activity.handler2?.postDelayed(
                            ReconnectLocationFetchers(activity),
                            2000L
                        )
                    }
                }
                // Launched on the IO dispatcher after either branch, whether or not a location was
                // known.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.mapMyLocationClickTask() }
            }

            1 -> {
                activity.onBackPressed()
            }

            2 -> {
                (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                activity.applyPassengerScreenMode(activity.passengerScreenMode)
                activity.finish()

            }

            3 -> {
                (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                activity.applyPassengerScreenMode(activity.passengerScreenMode)
                activity.finish()
            }

            // cancel assign ride
            4 -> {
                activity.cancelAssigningRide(view)
            }

            5 -> {
                activity.makeSheetCollapse(view)
            }

            // cancel ride
            6 -> {
                activity.cancelRide(view)
            }
            // go to dashboard
            7 -> {
                (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
                activity.openDashboard()
            }
            // on payment successful
            8 -> {
                // Marks payment as done before switching the app-wide screen mode to ride end.
                Data.isPaymentSuccessful = 1
                (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_RIDE_END
                activity.applyPassengerScreenMode(activity.passengerScreenMode)
            }
            9 -> {
                activity.requestNearbyDrivers()
            }
            10 -> {
                activity.startActivity(Intent(activity, SplashNewActivity::class.java))
                // finishAffinity closes this activity and the ones below it in the task, so the
                // splash screen starts a fresh flow.
                activity.finishAffinity()
            }
            11 -> {
                activity.dismissRideSheets()
            }
            12 -> {
                activity.onBackPressed()
            }
            13 -> {
                activity.showPaymentSheet(paymentPending = false, rateDriver = false,0.0)
            }

            14 -> {
                activity.showPaymentSheet(paymentPending = false, rateDriver = false,0.0)
            }

            15 -> {
                activity.onBackPressed()
            }
            16 -> {
                activity.onBackPressed()
            }
            17 -> {
                activity.finish()
            }
            18 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }

}
