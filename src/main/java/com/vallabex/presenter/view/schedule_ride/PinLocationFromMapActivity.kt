/*
 * Lets the user choose a point by moving a Google map, turns the camera target into an address
 * with a reverse-geocode request on the view model, and hands the confirmed point and text to
 * static state read by other screens. onCreate registers the result observer, wires the buttons,
 * computes the starting camera target and only then asks the fragment for the map. onMapReady
 * styles the map and, when location permission is held and a start point exists, attaches a
 * MapStateListener whose camera-idle callback fires the geocode. Results come back through
 * reverseGeocodeResult, which fills the address and re-enables confirm. Confirming runs
 * handlePickedLocation, which writes into the companion fields, Data, SearchActivityNew and Prefs.
 */
package com.vallabex.presenter.view.schedule_ride

import app.vallabex.tasks.CallbackDispatcher
import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.databinding.ActivityPinLocationMapBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.common.ScheduleScreenMode
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.polyline.trail.TrailSupportMapFragment
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.MapStateListener
import com.vallabex.domain.utils.MapUtils
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setClickListener
import com.vallabex.presenter.view.customlayouts.CustomDateTimePicker
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives the map from mapFragment as OnMapReadyCallback and device fixes as LocationUpdate. The
 * class-wide MissingPermission suppression covers setting isMyLocationEnabled, which onMapReady
 * only reaches after its own permission check.
 */
@AndroidEntryPoint
@SuppressLint("MissingPermission")
class PinLocationFromMapActivity : Hilt_PinLocationFromMapActivity(), OnMapReadyCallback, LocationUpdate {

    /**
     * Both geocode paths call getReverseGeocodeApi on this one view model, and both results arrive
     * at the single reverseGeocodeResult observer, so geocodingPending is the only thing that
     * tells them apart.
     */
    val viewModel2: BaseViewModel by viewModels()
    lateinit var binding: ActivityPinLocationMapBinding
    @Inject
    lateinit var prefs: Prefs
    private lateinit var mapFragment: TrailSupportMapFragment
    var googleMap: GoogleMap? = null
    /**
     * Set true in onMapReady when the search screen opened this map. handlePickedLocation reads it
     * to choose its branch and resets it to false after the first confirmed pick, so a later
     * confirm in the same session takes the destination branch.
     */
    private var pickingFromSearch = false
    /**
     * Seeded in onCreate from Data.locationFetcher, then replaced on every onLocationUpdate.
     * onTouchEnded needs it to decide whether the pin is shown and shows a waiting toast while it
     * is null.
     */
    var lastLocation: Location? = null
    private var initialLatLng: LatLng? = null
    /**
     * Computed once in onCreate before getMapAsync. If it is null, onMapReady leaves its setup
     * block early.
     */
    private var cameraLatLng: LatLng? = null
    var locationReady = false
    private var initialTargetSet = false
    private var screenMode: ScheduleScreenMode? = null // to determine which screen to be shown
    /**
     * Filled from the "type" extra. Only the exact strings "home" and "work" make
     * handlePickedLocation save a favourite; any other value, including the empty default, goes to
     * pickup or destination handling.
     */
    private var pickType: String = ""

    /**
     * Back steps through the layouts. When returnedFromMap is set it leaves at once; otherwise
     * SEARCH goes to PICK_LOCATION, PICK_LOCATION goes to INITIAL, and INITIAL or null leaves. For
     * example, a screen opened normally and sitting in PICK_LOCATION needs two presses to leave:
     * the first shows INITIAL, the second calls onBackPressed.
     */
    private fun handleBackPress(context: PinLocationFromMapActivity) {
        if (SearchActivityNew.returnedFromMap) {
            context.onBackPressed()
        } else if (ScheduleScreenMode.SEARCH == context.screenMode) {
            context.screenMode = ScheduleScreenMode.PICK_LOCATION
            context.setScreenMode(ScheduleScreenMode.PICK_LOCATION)
        } else if (ScheduleScreenMode.PICK_LOCATION == context.screenMode) {
            context.screenMode = ScheduleScreenMode.INITIAL
            context.setScreenMode(ScheduleScreenMode.INITIAL)
        } else {
            context.onBackPressed()
        }
    }

    /**
     * Built at construction with this activity and passed to setOnMyLocationChangeListener in
     * onMapReady.
     */
    private val mapListener = CallbackDispatcher(this, 21)

    /**
     * A tap on the pin runs the same handler as binding.setLocationLayout.confirmButton, including its disabling.
     */
    val pinClickListener = View.OnClickListener {
        binding.setLocationLayout.confirmButton.performClick()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Style and uiSettings calls can throw the checked RemoteException, which is rethrown
        // unchecked as RuntimeRemoteException here and in the two blocks below.
        try {
            googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this@PinLocationFromMapActivity, R.raw.map_style))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The labelled run block lets return@mapSetup skip everything after it inside the block,
        // including the MapStateListener creation. The returnedFromMap check after the block still
        // runs.
        run mapSetup@{
            googleMap?.apply {
                try {
                    uiSettings.isMyLocationButtonEnabled = false
                    uiSettings.isCompassEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                val own = "android.permission.ACCESS_FINE_LOCATION"
                val coarse = "android.permission.ACCESS_COARSE_LOCATION"
                // ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted.
                // Either fine or coarse location is enough.
                val permittedByOwn = ContextCompat.checkSelfPermission(this@PinLocationFromMapActivity, own) == 0
                val permittedByCoarse = ContextCompat.checkSelfPermission(this@PinLocationFromMapActivity, coarse) == 0
                val permitted = permittedByOwn || permittedByCoarse
                // without location permission the map state listener is not set up
                if (!permitted) return@mapSetup
                // The blue my-location layer is only shown while the app-wide
                // CustomerApp.screenMode is P_INITIAL.
                isMyLocationEnabled = ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL)
                try {
                    uiSettings.isRotateGesturesEnabled = false
                    uiSettings.isTiltGesturesEnabled = false
                    uiSettings.isMapToolbarEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // With no start point, the camera is not moved and neither the pin click nor the
                // MapStateListener is set up.
                val cameraLng = cameraLatLng ?: return@mapSetup
                moveCamera(CameraUpdateFactory.newLatLngZoom(cameraLng, 14.0f))
                setOnMyLocationChangeListener(mapListener)
                // The pin is only clickable once this line is reached, so without permission or a
                // start point tapping it does nothing.
                binding.pinImage.setOnClickListener(pinClickListener)
            }
            googleMap?.let {
                // The instance is not stored. Its overrides tie map gestures to the address field:
                // a touch blanks the text and disables confirm, and an idle camera requests the
                // address that re-enables it.
                object : MapStateListener(it, mapFragment, this) {
                    override fun onTouchStarted() {
                        runOnUiThread { setAddressText(getString(R.string.loading), true) }
                    }

                    override fun onTouchEnded() {
                        Log.d("ORV_MAP_CHECK", "onMapReleased: ")
                        if (lastLocation != null) {
                            val locLng1 = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
                            val locLng2 = LatLng(googleMap!!.cameraPosition.target.latitude, googleMap!!.cameraPosition.target.longitude)

                            // The pin is shown only when the camera target is more than 1.2, as
                            // measured by MapUtils.distanceBetween, from lastLocation and the
                            // coordinates differ. For example, a target exactly on lastLocation
                            // gives distance 0 and hides the pin.
                            if (MapUtils.distanceBetween(locLng1, locLng2) > 1.2 && (lastLocation!!.longitude != googleMap!!.cameraPosition.target.longitude || lastLocation!!.latitude != googleMap!!.cameraPosition.target.latitude))
                                binding.pinImage.setVisibility(View.VISIBLE)
                            else
                                binding.pinImage.setVisibility(View.GONE)
                        } else {
                            Toast.makeText(applicationContext, "Waiting for your location...", Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onCameraIdle() {
                        Log.d("ORV_MAP_CHECK", "onMapSettled: ")
                        if (shouldUpdateAddress) {
                            // Clearing the flag before the request sends this result down the
                            // observer's saving branch. It also reroutes a result still pending
                            // from requestReverseGeocode.
                            geocodingPending = false
                            // Same argument list as requestReverseGeocode: access token, camera
                            // latitude and longitude as strings, the stored user id and the
                            // Utils.hmacSha256 value for the client secret resource.
                            viewModel2.getReverseGeocodeApi(Utils.getAccessToken(this@PinLocationFromMapActivity), googleMap!!.cameraPosition.target.latitude.toString(), googleMap!!.cameraPosition.target.longitude.toString(), viewModel2.getInt(-1, "android_customer_user_id").toString(), Utils.hmacSha256(this@PinLocationFromMapActivity, getString(R.string.client_secret_key_)))
                        }
                        shouldUpdateAddress = true
                    }

                    override fun onCameraMoving() {
                        Log.d("ORV_MAP_CHECK", "onMapUnsettled: ")
                    }
                }
            }
        }

        // Coming from search starts in PICK_LOCATION and marks pickingFromSearch, so the first
        // confirm goes through the pickup and favourite path of handlePickedLocation. This runs
        // even when the setup block returned early.
        if (SearchActivityNew.returnedFromMap) {
            pickingFromSearch = true
            screenMode = ScheduleScreenMode.PICK_LOCATION
            setScreenMode(ScheduleScreenMode.PICK_LOCATION)
        }
    }

    // Set Edittext address, with / without setClickable for done button...
    fun setAddressText(address: String, shouldSetClickable: Boolean) {
        // true makes binding.setLocationLayout.confirmButton non-clickable and disabled, false enables it. The text is set in
        // both cases.
        if (shouldSetClickable) {
            binding.setLocationLayout.addressInput.setText(address)
            binding.setLocationLayout.confirmButton.isClickable = false
            binding.setLocationLayout.confirmButton.isEnabled = false
        } else {
            binding.setLocationLayout.addressInput.setText(address)
            binding.setLocationLayout.confirmButton.isClickable = true
            binding.setLocationLayout.confirmButton.isEnabled = true
        }
    }

    /**
     * Only the fix is kept; the distance argument is not used here.
     */
    override fun onLocationUpdate(location: Location, distance: Int) {
        lastLocation = location
    }

    override fun setupView() {

    }

    /**
     * Returns null, so this screen supplies no logo image view.
     */
    override fun getLogoImageView(): ImageView? {
        return null
    }

    /**
     * True from requestReverseGeocode until its result is handled or a camera idle clears it. The
     * observer uses it to show the address without saving it.
     */
    private var geocodingPending = false
    private var shouldUpdateAddress = true

    /**
     * Reached only from handlePickedLocation's background thread through runOnUiThread, when
     * Geocoder gives no address line, no result or an exception.
     */
    private fun requestReverseGeocode(lat: Double, lng: Double) {
        geocodingPending = true
        viewModel2.getReverseGeocodeApi(
            Utils.getAccessToken(this),
            lat.toString(),
            lng.toString(),
            viewModel2.getInt(-1, "android_customer_user_id").toString(),
            Utils.hmacSha256(this, getString(R.string.client_secret_key_))
        )
    }

    /**
     * Only changes visibilities and never writes the screenMode field, so callers set both. SEARCH
     * and null leave the layout as it is.
     */
    fun setScreenMode(screenMode: ScheduleScreenMode?) {
        when (screenMode) {
            ScheduleScreenMode.INITIAL -> {
                binding.pickLocationLayout.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.closeButton.visibility = View.GONE
            }
            ScheduleScreenMode.PICK_LOCATION -> {
                binding.pickLocationLayout.visibility = View.VISIBLE
                binding.backButton.visibility = View.GONE
                binding.closeButton.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * binding must exist before anything else touches views. The observer and cameraLatLng are set
     * before getMapAsync, because onMapReady uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinLocationMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("type")) {
            val type = intent.getStringExtra("type")
            if (type != null) {
                pickType = type
            }
        }
        // LOADING and FAILURE are ignored and EXCEPTION is only logged, so in those cases the
        // address field and confirm button keep their last state.
        viewModel2.reverseGeocodeResult.observe(this) { result ->
            when (result) {
                is DataState.LOADING -> {
                }
                is DataState.SUCCESS -> {
                    // A result for a request made by requestReverseGeocode fills the address text
                    // and clears the pending flag, but is not saved.
                    if (geocodingPending) {
                        geocodingPending = false
                        // A success without formattedAddress leaves the text and the button
                        // untouched, so the button stays disabled if a touch disabled it.
                        if (result.data?.result?.formattedAddress != null) {
                            setAddressText(result.data.result?.formattedAddress ?: "", false)
                        }
                    } else {
                        val address = result.data
                        if (address?.result?.formattedAddress != null) {
                            // Passing false enables binding.setLocationLayout.confirmButton again. Its click handler disabled
                            // it, so this re-enables it once an address arrives.
                            setAddressText(address.result?.formattedAddress ?: "", false)
                            // An idle result is also stored, but only when short_address is
                            // neither null nor empty. For a pickup search the short and formatted
                            // addresses go to the view model; otherwise they go to the SHORT_ and
                            // LONG_DESTINATION_ADDRESS prefs.
                            if (Data.searchingLocationForPickUp) {
                                if (address.result?.short_address != null && address.result?.short_address != "") {
                                    viewModel2.savePickupAddresses(
                                        address.result?.short_address,
                                        address.result?.formattedAddress
                                    )
                                }
                            } else {
                                if (address.result?.short_address != null && address.result?.short_address != "") {
                                    Prefs.editor.putString("SHORT_DESTINATION_ADDRESS", address.result?.short_address).apply()
                                    Prefs.editor.putString("LONG_DESTINATION_ADDRESS", address.result?.formattedAddress).apply()
                                }
                            }
                        }
                    }
                }
                is DataState.FAILURE -> {

                }
                is DataState.EXCEPTION -> {
                    Utils.logError(result.exception)
                }
            }
        }

        // Get last location

        if (areLocationProvidersEnabled()) {
            // One LocationFetcher is created and kept in Data, where every later screen shares it.
            // It is created only when location providers are enabled.
            if (Data.locationFetcher == null) {
                Data.locationFetcher = LocationFetcher(this, 2000, 2, prefs)
            }
        }
        // Copying the fetcher's last coordinates into a Location with provider "gps" gives
        // onTouchEnded a point before the first onLocationUpdate.
        if (Data.locationFetcher?.getLatitude() != null && Data.locationFetcher?.getLongitude() != null) {
            lastLocation = Location("gps")
            lastLocation!!.latitude = Data.locationFetcher?.getLatitude()!!
            lastLocation!!.longitude = Data.locationFetcher?.getLongitude()!!
        }

        locationReady = false

        // Back button on pick location map screen...
        binding.backButton.setClickListener { handleBackPress(this@PinLocationFromMapActivity) }
        binding.closeButton.setClickListener { handleBackPress(this@PinLocationFromMapActivity) }

        // The button disables itself first so repeated taps don't repeat the pick. It is enabled
        // again by the next setAddressText call with false.
        binding.setLocationLayout.confirmButton.setClickListener {
            binding.setLocationLayout.confirmButton.isClickable = false
            binding.setLocationLayout.confirmButton.isEnabled = false
            // The same lat, long and name go both into a map and a Bundle for the analytics event.
            // Any exception while building it is logged and the pick still goes ahead.
            try {
                val eventObj = HashMap<String, Any>()
                val userObj = Bundle()
                eventObj["lat"] = googleMap!!.cameraPosition.target.latitude
                userObj.putDouble("lat", googleMap!!.cameraPosition.target.latitude)
                eventObj["long"] = googleMap!!.cameraPosition.target.longitude
                userObj.putDouble("long", googleMap!!.cameraPosition.target.longitude)
                eventObj["name"] = binding.setLocationLayout.addressInput.text.toString()
                userObj.putString("name", binding.setLocationLayout.addressInput.text.toString())
                pushCleverTapEventWithData("PIN_LOCATION_MAP", eventObj, userObj)
            } catch (e: java.lang.Exception) {
                Utils.logError(e)
            }
            // From search, the pick is handed off, the screen closes and locationPicked is set.
            // Otherwise the screen stays open and returns to INITIAL.
            if (SearchActivityNew.returnedFromMap) {
                Timber.d("PICKMEHEREBOOL %s", SearchActivityNew.returnedFromMap)
                handlePickedLocation(this, googleMap!!.cameraPosition.target, binding.setLocationLayout.addressInput.text.toString())
                onBackPressed()
                locationPicked = true
            } else {
                googleMap?.let {
                    handlePickedLocation(this, it.cameraPosition.target, binding.setLocationLayout.addressInput.text.toString())
                    screenMode = ScheduleScreenMode.INITIAL
                    setScreenMode(ScheduleScreenMode.INITIAL)
                }
            }
        }

        binding.cancelButton.setClickListener { handleBackPress(this@PinLocationFromMapActivity) }

        // The start point is chosen in this order: a destinationLatLng from an earlier pick, then
        // Data.latitude and Data.longitude when MapScreenActivity.instance exists and neither is
        // 0.0, then lastLocation, else null. For example, with no destination and Data.latitude at
        // 0.0 the map starts at lastLocation.
        cameraLatLng = if (destinationLatLng == null) {
            if (MapScreenActivity.instance == null || Data.latitude == 0.0 || Data.longitude == 0.0) {
                lastLocation?.let { LatLng(it.latitude, it.longitude) }
            } else {
                LatLng(Data.latitude, Data.longitude)
            }
        } else {
            destinationLatLng
        }
        // Writing the start point back means the next opening of this screen starts at the same
        // place.
        destinationLatLng = cameraLatLng

        // initialLatLng is captured once and is the point binding.myLocationButton returns to.
        if (!initialTargetSet && cameraLatLng != null) {
            initialLatLng = cameraLatLng
            initialTargetSet = true
        }

        // The layout holds only the container; the map fragment is added here on the first start.
        mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as TrailSupportMapFragment?)
            ?: TrailSupportMapFragment().also { supportFragmentManager.beginTransaction().replace(R.id.map, it).commitNow() }
        // onMapReady runs later with the map, after cameraLatLng and initialLatLng are set.
        mapFragment.getMapAsync(this)


        // The picker instance is not kept. Its listener accepts a time only if picked plus 5
        // minutes is later than now plus schedulingLimitMinutes. For example, with a limit of 30
        // at 10:00 the bound is 10:30: a pick of 10:26 becomes 10:31 and is accepted, while a pick
        // of 10:20 becomes 10:25 and is rejected.
        CustomDateTimePicker(this,
            object : CustomDateTimePicker.ICustomDateTimeListener {
                override fun onDateTimeSet(dialog: Dialog, calendarSelected: Calendar, dateSelected: Date, monthFullName: String, monthShortName: String, weekDayFullName: String, weekDayShortName: String, amPm: String) {
                    val now = Calendar.getInstance().also {
                        if (Data.userData != null) it.add(Calendar.MINUTE, Data.userData?.schedulingLimitMinutes ?: 0)
                    }
                    calendarSelected.add(Calendar.MINUTE, 5)
                    val diff = calendarSelected.time.time - now.time.time
                    if (diff > 0) {
                        // scheduleCalendar becomes the same Calendar object as calendarSelected,
                        // so the posted -5 restores the time that was picked.
                        scheduleCalendar = calendarSelected
                        this@PinLocationFromMapActivity.runOnUiThread { scheduleCalendar?.add(Calendar.MINUTE, -5) }
                    } else {
                        // On rejection, the previously stored scheduleCalendar is kept, and the
                        // picked time loses the 5 minutes added above.
                        this@PinLocationFromMapActivity.runOnUiThread { calendarSelected.add(Calendar.MINUTE, -5) }
                        Toast.makeText(this@PinLocationFromMapActivity, "Schedule time must be after " + Data.userData?.schedulingLimitMinutes.toString() + " minutes than current time", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
        if (Data.userData == null) restartAppWithSplash()

        // Returns the camera to initialLatLng, the first start point, not to the current device
        // fix.
        binding.myLocationButton.setClickListener {
            if (initialLatLng != null && googleMap != null) {
                googleMap?.apply {
                    // Below 12 on cameraPosition.zoom, the update also carries 12f. Otherwise only initialLatLng
                    // is passed.
                    if (cameraPosition.zoom < 12.0f) {
                        if (initialLatLng != null) animateCamera(CameraUpdateFactory.newLatLngZoom(initialLatLng!!, 12f))
                    } else {
                        if (initialLatLng != null) animateCamera(CameraUpdateFactory.newLatLng(initialLatLng!!))
                    }

                }
            }
        }

        // The screen always starts in INITIAL; onMapReady may switch it to PICK_LOCATION later.
        screenMode = ScheduleScreenMode.INITIAL
        setScreenMode(ScheduleScreenMode.INITIAL)
    }

    /**
     * Home finishes the activity, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Ensures a calendar exists before the shift below.
        if (scheduleCalendar == null) scheduleCalendar = Calendar.getInstance()

        if (destinationLatLng != null && !destinationAddress.equals("", ignoreCase=true)) {

        }

        if (pickupLatLng != null && !pickupAddress.equals("", ignoreCase=true)) {

        }
        // Each resume moves the shared scheduleCalendar 5 minutes earlier. On the main thread
        // runOnUiThread runs at once, so two resumes take off 10 minutes.
        runOnUiThread { scheduleCalendar?.add(Calendar.MINUTE, -5) }
    }

    /**
     * Static state that outlives each activity instance and is read and written by other screens.
     */
    companion object {
        var pickupLatLng: LatLng? = null
        var destinationLatLng: LatLng? = null
        var pickupAddress = ""
        var destinationAddress = ""
        var scheduleCalendar: Calendar? = Calendar.getInstance()
        var locationPicked = false
        var favouriteSaved = false


        /**
         * First clears pickupLatLng or destinationLatLng, depending on pickingFromSearch. Outside
         * search it stores the point as the destination and returns at once, without waiting for
         * the Geocoder thread. From search it fills favourites or pickup or destination data
         * according to pickType and Data.searchingLocationForPickUp.
         */
        private fun handlePickedLocation(context: PinLocationFromMapActivity, latLng: LatLng, address: String) {
            val lat = latLng.latitude
            val lng = latLng.longitude
            if (context.pickingFromSearch) pickupLatLng = null else destinationLatLng = null
            try {
                if (!context.pickingFromSearch) {
                    // trim with it <= ' ' strips spaces and control characters, so an address of
                    // only blanks counts as empty and starts a Geocoder lookup off the main
                    // thread.
                    if (address.trim { it <= ' ' }.length == 0) {
                        Thread {
                            var addresses: List<Address?>?
                            try {
                                // Geocoder blocks, so it runs on the new thread. Each fallback
                                // call is sent back to the main thread.
                                addresses = Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                                if (addresses != null && addresses.isNotEmpty() && addresses.size > 0) {
                                    val addressLine = addresses[0]!!.getAddressLine(0)
                                    if (addressLine == null || addressLine.equals("", ignoreCase = true)) {
                                        context.runOnUiThread { context.requestReverseGeocode(lat, lng) }
                                    }
                                } else {
                                    context.runOnUiThread { context.requestReverseGeocode(lat, lng) }
                                }
                            } catch (e: Exception) {
                                context.runOnUiThread { context.requestReverseGeocode(lat, lng) }
                                Utils.logError(e)
                            }
                        }.start()
                    }
                    Data.destinationLatLng = latLng
                    SearchActivityNew.pendingSearchText = address
                    destinationLatLng = latLng
                    return
                }

                // Reset before branching, so only the first confirm after coming from search uses
                // this path.
                context.pickingFromSearch = false
                when {
                    SearchActivityNew.returnedFromMap -> {
                        when {
                            // equals here is case-sensitive: "Home" would fall through to the else
                            // branch.
                            context.pickType.equals("home") -> {
                                Data.favouriteHome = address
                                // Both the address text and the LatLng are stored, under separate
                                // keys for home and work.
                                Prefs.putString2("favourite_home", address)
                                Prefs.putObject(latLng, "fav_home_latLng")
                                favouriteSaved = true
                            }
                            context.pickType.equals("work") -> {
                                Data.favouriteWork = address
                                Prefs.putString2("favourite_work", address)
                                Prefs.putObject(latLng, "fav_work_latLng")
                                favouriteSaved = true
                            }
                            else -> {
                                Timber.d("ORVIN ORVIN ORVIN")
                                if (Data.searchingLocationForPickUp) {
                                    Data.pickupLatLng = latLng
                                    Data.pickup_address = address
                                    SearchActivityNew.pendingSearchText = address
                                    Timber.d("pick_address_set_orv: %s", Data.pickup_address)
                                } else {
                                    Data.destinationLatLng = latLng
                                    SearchActivityNew.pendingSearchText = address

                                }
                            }
                        }
                    }
                    else -> {
                        // Without returnedFromMap, only the companion pickupLatLng is set and no
                        // address is stored.
                        pickupLatLng = latLng
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.logError(e)
            }
        }

    }
}
