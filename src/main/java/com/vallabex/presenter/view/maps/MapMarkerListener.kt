/*
 * Listens to the Google map and to an OTP view for the host activity. It casts the host to
 * MapScreenActivity for camera and marker events and to ChooseDriver for OTP completion, so each
 * callback needs the matching activity type. When the camera stops, the pickup and destination
 * markers' anchors flip according to where points sit on screen, and a map initialisation task is
 * launched on the IO dispatcher. Tapping either marker in the initial mode sets a Data flag and
 * opens SearchActivityNew.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.mukeshsolanki.OnOtpCompletionListener
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.maps.MapScreenActivity.Companion.dpToPx
import com.vallabex.domain.utils.disableButton
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MapMarkerListener(val activity : BaseActivity) : GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener, OnOtpCompletionListener {
    override fun onCameraIdle() {
        (activity as MapScreenActivity).run {
            // Anchors are adjusted only in the initial mode, and only when at least one of the two
            // markers exists.
            if (passengerScreenMode == PassengerScreenMode.P_INITIAL && (destinationMarker != null || pickupMarker != null)) {
                val passengerSite = driverMarkers
                passengerSite?.let {
                    // The last entry of driverMarkers places the destination marker and the first
                    // entry places the pickup marker; with a single entry, both use it.
                    val firstLatLng = passengerSite.lastOrNull()
                    val secondLatLng = driverMarkers?.firstOrNull()
                    if(firstLatLng!=null){
                        val screenLocation = googleMap!!.projection.toScreenLocation(firstLatLng)
                        destinationMarker?.run {
                            // Anchors outside 0..1 push the marker image beside its point. A point
                            // 150 dp from the left edge (under 200 dp) gives x -0.05, and one at
                            // 300 dp gives 1.05; y flips the same way at 100 dp from the top.
                            val desX =
                                if (screenLocation.x < dpToPx(this@MapMarkerListener.activity, 200f)) -0.05f else 1.05f
                            val desY =
                                if (screenLocation.y < dpToPx(this@MapMarkerListener.activity, 100f)) -0.007f else 1.47f
                            setAnchor(desX, desY)
                        }
                    }
                    if(secondLatLng!=null){
                        val screenLocation = googleMap!!.projection.toScreenLocation(secondLatLng)
                        pickupMarker?.run {
                            val desX =
                                if (screenLocation.x < dpToPx(this@MapMarkerListener.activity, 200f)) -0.04f else 1.04f
                            val desY =
                                if (screenLocation.y < dpToPx(this@MapMarkerListener.activity, 100f)) 0.07f else 1.3f

                            setAnchor(desX, desY)
                        }
                    }
                }
            }
            Timber.tag("MapDragged").d("setOnCameraIdleListener")
            Timber.tag("MapDragCheck").d("Constants.mapDragged set to true")
            // isInitialized becomes true only while location tracking is on; otherwise it is left
            // as it is.
            if (Constants.isLocationTracking) {
                Constants.isInitialized = true
            }
            lifecycleScope.launch(Dispatchers.IO) { initializeMapTask() }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        (activity as MapScreenActivity).run {
            if ((marker == destinationMarker || marker == pickupMarker)&&passengerScreenMode == PassengerScreenMode.P_INITIAL) {
                Data.changeLocationFromHomeActivityDontAutoForwardSearch = true
                startActivity(Intent(this, SearchActivityNew::class.java))
                // Both paths return false, so the map's default marker handling, such as showing
                // the info window, still runs.
                return false
            }
        }
        return false
    }

    override fun onOtpCompleted(otp: String) {
        // The cast throws if the host is not a ChooseDriver; after it succeeds, activity is
        // smart-cast for the lines below.
        activity as ChooseDriver
        activity.binding.otpView.run {
            Utils.hideKeyboard(activity, this)
        }
        activity.binding.confirmBtn.apply {
            disableButton(this)
        }
    }
}
