package app.vallabex.tasks

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity

/**
 * The callback the app builds this dispatcher for: kind 21 follows the user's location on the
 * pick-on-map screen (target a PinLocationFromMapActivity). Kind 0, the calling SDK's stats
 * scoring, went with the SDK's engine, which is not in this build. target must be of the type the
 * method casts it to.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : GoogleMap.OnMyLocationChangeListener {

    override fun onMyLocationChange(location: Location) {
        target as PinLocationFromMapActivity
        // The camera moves to the pinned point only on the first fix, before locationReady is
        // set. Later fixes only update lastLocation.
        if (!target.locationReady && PinLocationFromMapActivity.destinationLatLng != null) {
            val map = target.googleMap!!
            val latLng = PinLocationFromMapActivity.destinationLatLng ?: return
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }

        target.lastLocation = location
        target.locationReady = true
    }
}
