/*
 * Hosts the Google map and the mode-dependent panels of a ride, with CustomerApp.screenMode as the
 * single state that decides what shows. Every transition sets the mode first and then calls
 * applyPassengerScreenMode, which sets the visibility of each container and starts that mode's
 * work. Results arrive as HomeViewModel and PaymentReviewViewModel LiveData, each passed to a
 * small observer bound to this screen, and also through pushes, a local payment broadcast and
 * Pusher pings. Map and ride state lives in this screen's fields and in Data, which the screen and
 * its helpers both read and write. The companion's instance lets code outside the activity reach
 * the screen on display.
 */
package com.vallabex.presenter.view.maps

import android.Manifest
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.auto_cash_clear.AutoCacheClearResponse
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.AvailableVehicleType
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.CancelRideViewInfo
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.data.networkPojo.discount_choice.DiscountChoiceResponse
import com.vallabex.data.networkPojo.retrofit_2_models.DriverLocationClass
import com.vallabex.presenter.model.EmergencyContactsData
import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.FareInfo
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.data.networkPojo.ReviewViewInfo
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.databinding.ActivityMapScreenBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.helper.PermissionManager
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.SystemInfoActivity
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.DistanceMatrixPreviousTimeData
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogPayment
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelType
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.bottomsheet.InitialRideBottomSheet
import com.vallabex.presenter.view.bottomsheet.InitialRideBottomSheetSetRequestRideButton3
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.activity.UpComingRidesActivity
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import com.vallabex.presenter.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import rtc.RtcAccessor
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The ride screen: the map with pickup, destination, route and driver, and the sheets of each
 * passenger screen mode (choosing a vehicle, searching for a driver, the driver on the way, the
 * ride, its end and payment). The helpers in this package and InitialRideBottomSheet act on it.
 */
@AndroidEntryPoint
class MapScreenActivity : Hilt_MapScreenActivity(), OnMapReadyCallback, LocationUpdate {

    lateinit var binding: ActivityMapScreenBinding
    @Inject
    lateinit var permissionManager: PermissionManager
    /**
     * Both view models are scoped to this activity by viewModels(), so every observer and helper
     * shares one instance of each.
     */
    val homeViewModel: HomeViewModel by viewModels()
    val paymentReviewViewModel: PaymentReviewViewModel by viewModels()
    /**
     * Reads basePrefs on every access; it is an alias, not a copy.
     */
    val prefs: Prefs get() = basePrefs
    /** The shared view model, under the name the ride screen's helpers use. */
    val viewModel get() = baseViewModel
    /**
     * Set in onCreate before any observer is registered. Its selectedVehicleType feeds the request
     * body, the arrival time and the cancellation fee.
     */
    lateinit var initialRideSheet: InitialRideBottomSheet

    /**
     * Null until onMapReady runs, and every drawing method returns early while it is null.
     */
    var googleMap: GoogleMap? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var backButton: ImageView? = null
    var myLocationButton: View? = null
    var collapsedView: View? = null
    var destinationAddressView: TextView? = null

    /**
     * The newest fix from onLocationUpdate. previousLocation holds the one before it.
     */
    var lastLocation: Location? = null
    var previousLocation: Location? = null
    var locationFetcher: LocationFetcher? = null
    val locationPermissionRequestCode = 1001
    var handler: Handler? = null
    /**
     * Owned by pollDriverLocation, which replaces it on each call. onDestroy clears both handlers.
     */
    var handler2: Handler? = null
    var amexPaymentSheet: Runnable? = null

    var pickupMarker: Marker? = null
    var destinationMarker: Marker? = null
    var driverMarker: Marker? = null
    /**
     * The route's points, or the pickup and destination when there is no route. zoomToRoute fits
     * the camera to them.
     */
    var driverMarkers: List<LatLng>? = null
    /**
     * True while the driver's icon is on the map. map.clear removes the icon without nulling
     * driverMarker, so this flag, and not the field, decides whether loadVehicleIcon must draw it
     * again.
     */
    var driverMarkerShown = false
    val latLngInterpolator = LatLngInterpolator()
    /** Moves the driver's marker; SmoothMoveRunnable sets its duration and listener for each move. */
    val markerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var isAnimating = false
    var etaRequestPending = false
    var etaUpdatePending = false
    /**
     * Cached distance-matrix times. resetRideState clears both.
     */
    var previousTimeData: DistanceMatrixPreviousTimeData? = null
    var previousTimeData2: DistanceMatrixPreviousTimeData? = null

    var locationPayload: JSONObject? = null
    val driversArray = JSONArray()
    var retryCount = 0
    /**
     * Sent as the promo code of the request and logged with RIDE_REQUESTED. It reads NONE while no
     * coupon is set.
     */
    var couponCode = "NONE"
    /**
     * At 0, checkWalletAndProceed sends the request or the scheduled booking. Any other value goes
     * to checkPaymentInfoAccess instead.
     */
    var paymentState = 0
    var onlinePaymentFailedCount = 0
    /**
     * Set by onDriverArrived and cleared by resetRideState.
     */
    var driverArrived = false
    var isAutoAcceptEnabled = false
    /**
     * The chosen tip option; 0 means none yet. handleDriverTip resets it to 0 each time the tip
     * panel is prepared.
     */
    var popupIndex = 0
    var isBackPressedEnabled = false
    var availableVehicleTypes = ArrayList<EmergencyContactsData>()

    var accessToken: AccessToken? = null
    val callMethodTag = "CALL_METHOD"
    var currentCallId = ""
    var mediaRecorder: MediaRecorder? = null
    var isAwaitingPayment = false
    /**
     * A fresh, unstarted Job, so the field is never null before a recording starts.
     */
    var audioRecordingTimerJob: Job = Job()
    /** Seconds since the recording started, one a second. */
    val onEachFlow = flow { var second = 0; while (true) { emit(second++); delay(1000) } }

    var bottomSheetDialogMaster: BottomSheetDialogMaster? = null
    var bottomSheetDialogConfirm: BottomSheetDialogMaster? = null
    lateinit var bottomSheetDialogEmergencyAudioRecording: BottomSheetDialogMaster
    lateinit var bottomSheetConfirmationPopUp: BottomSheetDialogMaster
    var rideCancelledSheet: BottomSheetDialogMaster? = null
    private var paymentSheet: BottomSheetDialogPayment? = null
    private var pusher: Pusher? = null

    /**
     * Registered in onCreate as not exported, so only this app's broadcasts reach it. The outcome
     * comes from Data.isPaymentSuccessful; the intent supplies only the failure text.
     */
    private val eblQuickPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = if (Data.isPaymentSuccessful == 1) showPaymentSuccessSheet(PaymentMethod.CARD.code)
            else showPaymentFailedSheet(intent.getStringExtra("ebl_payment_msg"))
    }

    /**
     * Read from CustomerApp on every access, so a mode set by a push or another screen takes
     * effect at once. This screen keeps no copy of it.
     */
    val passengerScreenMode: PassengerScreenMode get() = (application as CustomerApp).screenMode

    /**
     * JvmName keeps these functions from clashing with the getters of the properties of the same
     * names, so helpers can call either form.
     */
    @JvmName("passengerScreenModeForHelpers") fun getPassengerScreenMode(): PassengerScreenMode = passengerScreenMode
    @JvmName("homeViewModelForHelpers") fun getHomeViewModel(): HomeViewModel = homeViewModel
    @JvmName("prefsForHelpers") fun getPrefs(): Prefs = prefs
    fun userId() = homeViewModel.getInt(-1, "android_customer_user_id").toString()

    override fun setupView() {}

    override fun getLogoImageView(): ImageView? = backButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set first, so helpers that reach MapScreenActivity.instance find this screen. onDestroy
        // clears it only if it still points here, so a newer screen's entry survives an older
        // screen's destroy.
        instance = this
        backButton = binding.backButton
        myLocationButton = binding.myLocationButton
        collapsedView = binding.bottomSheetLayout.collapsedView
        destinationAddressView = binding.driverBottomSheet.ratingTv
        // The behavior of the assigning and ride panel. BottomSheetStateCallback receives its
        // state changes.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout.root)
        bottomSheetBehavior!!.addBottomSheetCallback(BottomSheetStateCallback(this))
        backButton!!.setOnClickListener(MapClickListener(this, 1))
        myLocationButton!!.setOnClickListener(MapClickListener(this, 0))
        binding.driverBottomSheet.callBtn.setOnClickListener(CallClick(this))
        binding.driverBottomSheet.emergencyBtn.setOnClickListener(EmergencyOptionsClick(this))
        binding.mapContentLayout.shareLocationButton.setOnClickListener(ShareLocationClick(this))

        // Cancel starts as the assigning cancel. applyPassengerScreenMode rebinds it for an
        // accepted ride, and showAssigningState binds it back.
        binding.bottomSheetLayout.cancelBtn.setOnClickListener(MapClickListener(this, 4))
        with(binding.driverTipLayout) {
            tipOption0.setOnClickListener(TipModeHandler0(this@MapScreenActivity)::invoke)
            tipOption1.setOnClickListener(TipModeHandler1(this@MapScreenActivity)::invoke)
            tipOption2.setOnClickListener(TipModeHandler2(this@MapScreenActivity)::invoke)
            tipOption3.setOnClickListener(TipModeHandler3(this@MapScreenActivity)::invoke)
            tipOption4.setOnClickListener(TipModeHandler4(this@MapScreenActivity)::invoke)
            customTipInput.addTextChangedListener(DriverTipTextWatcher(this@MapScreenActivity))
            // Clearing the text also fires DriverTipTextWatcher, as any edit of the field does.
            customTipCancelBtn.setOnClickListener { customTipInput.text.clear() }
            // The chosen option (popupIndex 1 to 4: the server's amounts) or the typed amount (5).
            tipBtn.setOnClickListener {
                // At popupIndex 0, getOrNull(-1) is null, so "0" is sent. For example, popupIndex
                // 2 with amounts [20, 50, 100] sends "50". A typed amount goes as entered, even
                // when empty.
                val amount = if (popupIndex == 5) customTipInput.text.toString() else "${Constants.tip?.amountList?.getOrNull(popupIndex - 1) ?: 0}"
                // The tip uses the current payment method's code and engagement id.
                // ProvideTipObserver handles the reply.
                homeViewModel.provideTip(Utils.getAccessToken(this@MapScreenActivity), amount, (application as CustomerApp).paymentMethod.code, Data.cEngagementId)
            }
        }

        initialRideSheet = InitialRideBottomSheet()
        val mapFragment = SupportMapFragment.newInstance()
        // The ride sheet and the map fragment are placed in one transaction.
        supportFragmentManager.beginTransaction().replace(R.id.initial_ride_container, initialRideSheet)
            .replace(R.id.map, mapFragment).commit()
        // onMapReady runs later, when the map is ready. Until then googleMap is null and the
        // drawing methods do nothing.
        mapFragment.getMapAsync(this)

        // Each LiveData gets its own observer instance bound to this screen. The casts below only
        // give each observer the value type it expects.
        homeViewModel.nearbyDriversLiveData.observe(this, FindNearByDriversObserver(this)::invoke)
        homeViewModel.emergencyContactsLiveData.observe(this, FetchEmergencyContactObserver(this)::invoke)
        homeViewModel.cancelRequestLiveData.observe(this, CancelCustomerRequestAsyncObserver(this))
        homeViewModel.directionLiveData.observe(this, DirectionObserver(this))
        homeViewModel.distanceMatrixStartLiveData.observe(this) { DistanceMatrixStartObserver(this).invoke(it as DataState<DistanceMatrixModel?>) }
        homeViewModel.distanceMatrixUpdateLiveData.observe(this) { DistanceMatrixUpdateObserver(this).invoke(it as DataState<DistanceMatrixModel?>) }
        homeViewModel.driverLocationLiveData.observe(this) { DriverLocationObserver(this).invoke(it as DataState<DriverLocationClass?>) }
        homeViewModel.expiredFareLiveData.observe(this) { ExpiredFareObserver(this).invoke(it as DataState<ExpiredFare?>) }
        homeViewModel.webRtcTokenLiveData.observe(this, ConnectBrarotroObserver(this))
        homeViewModel.tipLiveData.observe(this) { ProvideTipObserver(this).invoke(it as com.vallabex.domain.common.DataState<Any>) }
        homeViewModel.parcelLiveData.observe(this) { RequestParcelObserver(this).invoke(it as com.vallabex.domain.common.DataState<Any>) }
        homeViewModel.rideLiveData.observe(this) { RideRequestObserver(this).invoke(it as com.vallabex.domain.common.DataState<Any>) }
        homeViewModel.audioUploadLiveData.observe(this) { ReportAudioFileObserver(this).invoke(it as com.vallabex.domain.common.DataState<Any>) }
        homeViewModel.cancelAfterAcceptLiveData.observe(this, CancelRideAfterAcceptObserver(this))
        homeViewModel.autoCashClearLiveData.observe(this) { AutoCashClearObserver(this).invoke(it as DataState<*>) }
        homeViewModel.acceptedPushLiveData.observe(this) { AcceptedPushInfoObserver(this).invoke(it as com.vallabex.domain.common.DataState<*>) }
        paymentReviewViewModel.eblTokenReturnResult.observe(this, EblQuickPayResponseObserver(this)::invoke)
        homeViewModel.discountChoiceLiveData.observe(this) { DiscountChoiceObserver(this).invoke(it as DataState<DiscountChoiceResponse?>) }
        (application as CustomerApp).pushMessageLiveData.observe(this, PushMessageObserver(this)::invoke)
        homeViewModel.scheduleRideLiveData.observe(this) { state ->
            // A scheduled ride shows in the upcoming rides; a refusal shows the server's reason.
            if (state is DataState.SUCCESS<*>) {
                prefs.removeFromPrefs("SCHEDULE_TIME")
                startActivity(Intent(this, UpComingRidesActivity::class.java))
                finish()
            } else if (state is DataState.FAILURE) showAlertPopup("", JSONObject(state.error).optString("message"))
        }

        (application as CustomerApp).booleanLiveData.observe(this) { refresh ->
            if (refresh) { (application as CustomerApp).booleanLiveData.value = false; refreshUi() }
        }

        // The result of a card paid on its bank's page, which its push brings (CustomerApp marks it paid first).
        ContextCompat.registerReceiver(this, eblQuickPayReceiver, IntentFilter("payment_successful_ebl_quickpay"), ContextCompat.RECEIVER_NOT_EXPORTED)
        startLocationUpdates()
        // A ride in progress is refreshed from the server, unless home says the request is still being assigned.
        if (passengerScreenMode != PassengerScreenMode.P_INITIAL && !intent.getBooleanExtra("SKIP_API_CALL", false)) loginWithAccessToken()
        // The stored mode is drawn at once. When loginWithAccessToken runs, its refresh redraws
        // the mode through booleanLiveData.
        applyPassengerScreenMode(passengerScreenMode)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate. The fetcher, Pusher and both handlers are
        // stopped so that none calls back into a destroyed screen.
        unregisterReceiver(eblQuickPayReceiver)
        stopLocationFetcher()
        pusher?.disconnect()
        handler?.removeCallbacksAndMessages(null)
        handler2?.removeCallbacksAndMessages(null)
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The task runs before the mode decides where Back goes.
        MapScreenTask(this, 6).run()
        // On the initial and search screens Back behaves as usual. In any later mode,
        // openDashboard runs instead, so the ride screen is not simply closed.
        when (passengerScreenMode) {
            PassengerScreenMode.P_INITIAL, PassengerScreenMode.P_SEARCH -> super.onBackPressed()
            else -> openDashboard()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The screen's own my-location button is used, and the marker toolbar is turned off.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        val listener = MapMarkerListener(this)
        // One MapMarkerListener handles both camera-idle events and marker clicks.
        map.setOnCameraIdleListener(listener)
        map.setOnMarkerClickListener(listener)
        // The my-location layer needs a location permission, and enabling it without one throws,
        // so it stays off without one.
        if (hasLocationPermission()) map.isMyLocationEnabled = true
        // Draws what Data already holds, with no route, then fits the camera with no padding.
        refreshMapMarkers(null)
        zoomToRoute(0)
    }

    override fun onLocationUpdate(location: Location?, priority: Int) {
        // Null updates are ignored. The old fix moves to previousLocation, and Data's coordinates
        // follow the newest fix, which the login and the requests read.
        location ?: return
        previousLocation = lastLocation
        lastLocation = location
        Data.latitude = location.latitude
        Data.longitude = location.longitude
    }

    // ── location ─────────────────────────────────────────────────────────

    private fun hasLocationPermission() =
        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun startLocationUpdates() {
        // Without permission this only opens the prompt for fine location and returns. The check
        // above also accepts coarse location alone.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode)
            return
        }
        // The fetcher is created once and reused until stopLocationFetcher clears it.
        // connectClient runs on every call.
        if (locationFetcher == null) locationFetcher = LocationFetcher(this, 10_000L, 1, prefs)
        locationFetcher?.connectClient(this)
    }

    fun stopLocationFetcher() {
        locationFetcher?.stopUpdates()
        locationFetcher = null
    }

    fun requestLocationFetcher() {
        // Stopping first drops the old fetcher, so the restart builds a new one rather than
        // reconnecting the old one.
        stopLocationFetcher()
        startLocationUpdates()
    }

    /** Runs on a background dispatcher after the my-location button: refreshes nearby drivers. */
    suspend fun mapMyLocationClickTask() = withContext(Dispatchers.Main) {
        // withContext(Main) moves the request onto the main thread, whatever dispatcher the caller
        // used. Outside the initial mode it does nothing.
        if (passengerScreenMode == PassengerScreenMode.P_INITIAL) requestNearbyDrivers()
    }

    /** Runs after the camera settles: keeps the nearby drivers current on the initial screen. */
    suspend fun initializeMapTask() = withContext(Dispatchers.Main) {
        // Also waits for Constants.isInitialized, so camera moves made before the app's settings
        // are loaded request nothing.
        if (passengerScreenMode == PassengerScreenMode.P_INITIAL && Constants.isInitialized) requestNearbyDrivers()
    }

    // ── map drawing ──────────────────────────────────────────────────────

    fun updatePickupMarker(latLng: LatLng, animate: Boolean) {
        // The old marker is removed before the new one is added, so only one pickup marker exists.
        // Before the map is ready nothing happens.
        val map = googleMap ?: return
        pickupMarker?.remove()
        pickupMarker = map.addMarker(MarkerOptions().position(latLng).title(getString(R.string.customer_pickup_location)))
        if (animate) map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /** Puts the pickup and destination markers and, when known, the route between them. */
    fun refreshMapMarkers(directionResponse: DirectionApiResponseModel?) {
        val map = googleMap ?: return
        // clear removes every marker and line, the driver's included, so driverMarkerShown is
        // reset before the driver's icon is drawn again.
        map.clear()
        driverMarkerShown = false
        // An assigned driver stays on the redrawn map (its route comes through here).
        if (passengerScreenMode != PassengerScreenMode.P_INITIAL) loadVehicleIcon(1)
        // Without a pickup the map holds at most the driver's icon, and driverMarkers keeps its
        // old points.
        val pickup = Data.pickupLatLng ?: return
        pickupMarker = map.addMarker(MarkerOptions().position(pickup).title(Data.pickup_address))
        val destination = Data.destinationLatLng
        destinationMarker = destination?.let { map.addMarker(MarkerOptions().position(it).title(Data.destination_address)) }
        val points = routePoints(directionResponse)
        // With a route, its points bound the camera. Without one, the pickup and destination do,
        // or just the pickup when no destination is set.
        driverMarkers = points ?: listOfNotNull(pickup, destination)
        if (points != null) {
            // A response is saved only when it has a line, so drawSavedRoute and
            // updateEtaFromResponse reuse the last route actually drawn.
            Data.savedDirectionPolyline = directionResponse
            map.addPolyline(PolylineOptions().addAll(points).width(8f))
        }
    }

    fun drawSavedRoute() {
        val map = googleMap ?: return
        // Adds only the saved line; the map is not cleared and the markers are left as they are.
        routePoints(Data.savedDirectionPolyline)?.let { map.addPolyline(PolylineOptions().addAll(it).width(8f)) }
    }

    /** The first route's line, each point given as latitude then longitude. */
    private fun routePoints(model: DirectionApiResponseModel?): List<LatLng>? =
        model?.direction?.routes?.firstOrNull()?.line?.filter { it.size >= 2 }?.map { LatLng(it[0], it[1]) }

    fun clearMap() {
        // The marker fields are nulled even before the map is ready, so later calls never remove
        // markers that are already gone.
        googleMap?.clear()
        pickupMarker = null
        destinationMarker = null
        driverMarker = null
        driverMarkerShown = false
    }

    /** Fits the camera to the route's points, or centres on the pickup; [padding] in pixels. */
    fun zoomToRoute(padding: Int) {
        val map = googleMap ?: return
        // The driver's current position joins the route points, so the camera keeps the driver in
        // view.
        val points = driverMarkers.orEmpty() + listOfNotNull(driverMarker?.position)
        // Bounds need at least two points. For example, a two-point route plus the driver gives
        // three points to fit. With one point, or none, the camera centres on that point or on the
        // pickup at zoom 15. With nothing at all, it stays where it is.
        if (points.size > 1) {
            val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        } else (points.firstOrNull() ?: Data.pickupLatLng)?.let {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
        }
    }

    /**
     * The initial screen gets 200 pixels of padding, and every later mode gets 100.
     */
    fun adjustCameraForMode() = zoomToRoute(if (passengerScreenMode == PassengerScreenMode.P_INITIAL) 200 else 100)

    fun fetchDirections(origin: LatLng, destination: LatLng, isUpdate: Boolean) {
        // Both points go as "latitude,longitude" text, with the token, the user id and the locale.
        homeViewModel.getDirection(
            "${origin.latitude},${origin.longitude}", "${destination.latitude},${destination.longitude}",
            Utils.getAccessToken(this), isUpdate, userId(), Utils.getLocale(this)
        )
    }

    /** Route and arrival time from the driver's point to [toLat], [toLng]. */
    fun checkEtaAndDrawRoute(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double) {
        fetchDirections(LatLng(fromLat, fromLng), LatLng(toLat, toLng), true)
        etaRequestPending = true
        homeViewModel.getDistanceMatrixUpdate("$fromLat,$fromLng", "$toLat,$toLng", Utils.getAccessToken(this), userId(), Utils.getLocale(this))
        // The arrival time shown under the driver (from the minutes the update above keeps).
        homeViewModel.getDistanceMatrixStart("$fromLat,$fromLng", "$toLat,$toLng", Utils.getAccessToken(this), userId(), Utils.getLocale(this))
    }

    fun refreshRouteForMode(mode: Int) {
        val driver = Data.assignedDriverInfo?.latLng ?: return
        // Mode 0 aims at the destination and any other value at the pickup. Without a known driver
        // position or target, no request is made.
        val target = if (mode == 0) Data.destinationLatLng else Data.pickupLatLng
        target?.let { checkEtaAndDrawRoute(driver.latitude, driver.longitude, it.latitude, it.longitude) }
    }

    fun loadVehicleIcon(kind: Int) {
        val position = Data.assignedDriverInfo?.latLng ?: return
        val map = googleMap ?: return
        driverMarker?.remove()
        // A flat marker lies on the map and turns with it, so its rotation reads as a heading.
        // Other kinds face the screen.
        driverMarker = map.addMarker(
            MarkerOptions().position(position).flat(kind == 1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_navigation))
        )
        driverMarkerShown = true
    }

    /** Moves the driver's marker to a new point over one second; draws it first if needed. */
    fun updateAssignedDriverLocation(startLatitude: Double, startLongitude: Double, bearing: Double) {
        // The position is stored before drawing, because loadVehicleIcon reads it. Without
        // assigned driver info, nothing is stored or drawn.
        Data.assignedDriverInfo?.latLng = LatLng(startLatitude, startLongitude)
        if (!driverMarkerShown) loadVehicleIcon(1)
        // The bearing becomes the marker's rotation in degrees.
        driverMarker?.rotation = bearing.toFloat()
        // The move runs on the UI thread through SmoothMoveRunnable over 1000 ms. DrawRouteTask
        // then works from the same point.
        runOnUiThread(SmoothMoveRunnable(this, startLatitude, startLongitude, 1000))
        DrawRouteTask(this, startLatitude, startLongitude).run()
    }

    fun onDriverLocationReceived(driverLocation: Any) {
        if (driverLocation is DriverLocationClass) {
            // The polled position (/get_driver_current_location).
            val d = driverLocation.data?.firstOrNull() ?: return
            // A missing latitude or longitude drops the update, and a missing angle counts as 0.
            return updateAssignedDriverLocation(d.currentLocationLatitude ?: return, d.currentLocationLongitude ?: return, d.driverCarDirectionAngle ?: 0.0)
        }
        // Any other payload is used as a JSONObject or parsed from its text. optDouble gives NaN
        // for a missing coordinate and 0 for a missing bearing.
        val json = driverLocation as? JSONObject ?: JSONObject(driverLocation.toString())
        updateAssignedDriverLocation(json.optDouble("latitude"), json.optDouble("longitude"), json.optDouble("bearing", 0.0))
    }

    /** Asks the backend for the driver's position every 10 s while a driver is assigned (Pusher's pings are off). */
    fun pollDriverLocation() {
        // The previous loop is cancelled and a new handler made, so calling this again never
        // leaves two loops running.
        handler2?.removeCallbacksAndMessages(null)
        handler2 = Handler(Looper.getMainLooper())
        handler2!!.post(object : Runnable {
            override fun run() {
                // Once the mode is neither P_REQUEST_FINAL nor P_IN_RIDE, the loop ends without
                // posting again, and it must be started anew for a later ride.
                if (passengerScreenMode != PassengerScreenMode.P_REQUEST_FINAL && passengerScreenMode != PassengerScreenMode.P_IN_RIDE) return
                // Without a driver id the request is skipped but the loop keeps running. An unset
                // engagement id goes as empty text.
                Data.assignedDriverInfo?.userId?.let { homeViewModel.getDriverLocation(Utils.getAccessToken(this@MapScreenActivity), it, Data.cEngagementId ?: "") }
                handler2?.postDelayed(this, 10_000)
            }
        })
    }

    /** The selected vehicle's arrival: its nearest driver's minutes to the pickup, then the saved route's minutes (its leg's duration, the fare estimate's minutes). */
    fun updateEtaFromResponse(carMemo: JSONObject) {
        // Nothing changes without a selected vehicle, or when its nearest-driver time is not a
        // whole number. A missing legs list counts as a duration of 0.0.
        val vehicle = initialRideSheet.selectedVehicleType ?: return
        vehicle.arrivalEta = homeViewModel.getEstimatedTimeOfArrival(vehicle.nearestDriverEta?.toIntOrNull() ?: return,
            Data.savedDirectionPolyline?.direction?.routes?.get(0)?.legs?.get(0)?.duration ?: 0.0, this)
        // Every row is redrawn, because only the selected vehicle changed and its position in the
        // list is not known here.
        initialRideSheet.vehicleAdapter.notifyDataSetChanged()
    }

    // ── the mode's sheets ────────────────────────────────────────────────

    /** Shows the views of [mode] and starts what it needs. */
    fun applyPassengerScreenMode(mode: PassengerScreenMode) {
        // Each container's visibility is set on every call, so a mode switch never leaves the
        // previous mode's panel showing.
        binding.initialRideContainer.visibility = if (mode == PassengerScreenMode.P_INITIAL) View.VISIBLE else View.GONE
        binding.bottomSheetLayout.root.visibility =
            if (mode == PassengerScreenMode.P_ASSIGNING || mode == PassengerScreenMode.P_REQUEST_FINAL ||
                mode == PassengerScreenMode.P_IN_RIDE) View.VISIBLE else View.GONE
        binding.driverInfoLayout.root.visibility =
            if (mode == PassengerScreenMode.P_REQUEST_FINAL || mode == PassengerScreenMode.P_IN_RIDE) View.VISIBLE else View.GONE
        // Modes without a branch, such as P_SEARCH, get only the visibility changes above.
        when (mode) {
            PassengerScreenMode.P_INITIAL -> { requestNearbyDrivers(); checkDiscounts() }
            PassengerScreenMode.P_ASSIGNING -> showAssigningState()
            PassengerScreenMode.P_REQUEST_FINAL, PassengerScreenMode.P_IN_RIDE -> {
                // A driver is on the way: the panel keeps only Cancel, which now cancels the accepted ride.
                binding.bottomSheetLayout.collapsedView.getChildAt(0).visibility = View.GONE
                // Rebound on every call. showAssigningState binds the assigning cancel back when
                // the mode returns to P_ASSIGNING.
                binding.bottomSheetLayout.cancelBtn.setOnClickListener(MapClickListener(this, 6))
                MapScreenTask(this, 2).run()
                MapScreenTask(this, 17).run()
                // During the ride the route runs from the driver to the destination; before it,
                // from the driver to the pickup.
                refreshRouteForMode(if (mode == PassengerScreenMode.P_IN_RIDE) 0 else 1)
                // Pusher connects at most once per screen, and polling runs alongside it.
                connectPusherAndSubscribeToPings()
                pollDriverLocation()
                // The calling token, so the call button can offer the in-app call to this driver.
                prepareForCall()
            }
            // A paid ride goes straight to the rating. An unpaid one reopens payment for the fare
            // minus the discount, for example 320 − 20 = 300.
            PassengerScreenMode.P_RIDE_END -> if (Data.isPaymentSuccessful == 1) showReviewBottomSheet()
                else showPaymentSheet(paymentPending = true, rateDriver = false, Data.totalFare - Data.discount)
            else -> {}
        }
        // The driver's tip is offered at the ride's end.
        if (mode == PassengerScreenMode.P_RIDE_END) handleDriverTip() else binding.driverTipLayout.root.visibility = View.GONE
    }

    /**
     * Both redraw the current mode. refreshUi is the one the booleanLiveData refresh calls.
     */
    fun restoreScreenMode() = applyPassengerScreenMode(passengerScreenMode)

    fun refreshUi() = applyPassengerScreenMode(passengerScreenMode)

    fun showAssigningState() {
        // Brings back the search panel: collapsed, with its first child shown again after a ride
        // had hidden it, and Cancel bound to the assigning cancel and enabled.
        binding.bottomSheetLayout.collapsedView.visibility = View.VISIBLE
        binding.bottomSheetLayout.expandedView.visibility = View.GONE
        binding.bottomSheetLayout.collapsedView.getChildAt(0).visibility = View.VISIBLE
        binding.bottomSheetLayout.cancelBtn.setOnClickListener(MapClickListener(this, 4))
        setCancelButtonEnabled(true)
    }

    fun setCancelButtonEnabled(enabled: Boolean) {
        binding.bottomSheetLayout.cancelBtn.isEnabled = enabled
    }

    fun setBottomViewsVisibility(visibility: Int) {
        binding.mapContentLayout.root.visibility = visibility
    }

    fun setMessageText(text: String) {
        binding.mainContent.messageText.text = text
        // Empty text hides the view, so it takes no space.
        binding.mainContent.messageText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun makeSheetCollapse(view: View?) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The request button: logs the request, then runs the sheet's checks that lead to the request. */
    fun writeRideRequestToFirebase() {
        // The event carries the service type and coupon (NONE when unset).
        // InitialRideBottomSheetSetRequestRideButton3 then runs with the root view as its clicked
        // view.
        pushCleverTapEventWithData("RIDE_REQUESTED", hashMapOf("service_type" to Data.serviceType, "coupon" to couponCode), null)
        InitialRideBottomSheetSetRequestRideButton3(initialRideSheet).invoke(binding.root)
    }

    fun setServiceType(vehicle: AvailableVehicleType) {
        Data.serviceType = vehicle.serviceType
    }

    /** The fare and travel time of the vehicle at [carType] in the estimate, under the route. */
    fun showCarInfo(fareEstimateModel: FareEstimateModel?, carType: Int) {
        // carType is an index into the estimate's list. An index out of range or a missing
        // estimate clears the line. The discounted fare is preferred; for example, discounted 180
        // with a time of 12.7 shows the taka sign, 180 and "12 min".
        val fare = fareEstimateModel?.fareEstimate?.getOrNull(carType) ?: return setFareAndTime("")
        setFareAndTime("${getString(R.string.taka_sign)}${fare.discountedFare ?: fare.estimatedFare} · ${fare.estimatedTime?.toInt() ?: 0} min")
    }

    fun setFareAndTime(text: String) {
        binding.mainContent.fareAndTimeText.text = text
        binding.mainContent.fareAndTimeText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updatePaymentMethodView() {
        initialRideSheet.updatePaymentMethod()
    }

    fun updateFareEstimate() {
        // The request button is refreshed first. The nearby-driver request follows only on the
        // initial screen.
        initialRideSheet.setRequestRideButton()
        // The chosen vehicle's nearby drivers: their reply gives its arrival time and lets the window take touches again.
        if (passengerScreenMode == PassengerScreenMode.P_INITIAL) requestNearbyDrivers()
    }

    fun updateFareAndDestination() {
        MapScreenTask(this, 21).run()
        updateFareEstimate()
        // The accepted ride's driver, pickup and destination, by the key the push stored (as the dashboard fetches them).
        homeViewModel.prefs.getString("NOTIFICATION_KEY_ACCEPTED", "")?.takeIf { it.isNotBlank() }?.let {
            // Only a non-blank stored key sends the request. The upload_drop_approx text goes with
            // it.
            homeViewModel.getAcceptedPushInfo(getString(R.string.upload_drop_approx), Utils.getAccessToken(this), it)
        }
    }

    fun dismissRideSheets() {
        // Dismissing with state loss allowed works even after the activity's state is saved, where
        // a plain dismiss would throw.
        bottomSheetDialogMaster?.dismissAllowingStateLoss()
        rideCancelledSheet?.dismissAllowingStateLoss()
        paymentSheet?.dismissAllowingStateLoss()
    }

    fun tryAnotherLocation(view: View?) {
        // Sets Data's flag for the next screen, then closes this one.
        Data.changeLocationFromHomeActivityDontAutoForwardSearch = true
        finish()
    }

    // ── ride requests ───────────────────────────────────────────────────

    fun requestNearbyDrivers() {
        // The pickup is preferred, then the last fix; with neither, no request is made.
        val pickup = Data.pickupLatLng ?: lastLocation?.let { LatLng(it.latitude, it.longitude) } ?: return
        homeViewModel.findNearbyDrivers(Utils.getAccessToken(this), pickup.latitude, pickup.longitude, Data.defaultCarType, Data.serviceType, 0)
    }

    /** The discounts on offer for the route; DiscountChoiceObserver then fetches the vehicles and fares. */
    fun checkDiscounts() {
        // Needs both a pickup and a destination. The payment method's value is sent here, not its
        // code.
        val pickup = Data.pickupLatLng ?: return
        val destination = Data.destinationLatLng ?: return
        homeViewModel.getDiscountChoiceData(Utils.getAccessToken(this), (application as CustomerApp).paymentMethod.value,
            "${pickup.latitude}", "${pickup.longitude}", "${destination.latitude}", "${destination.longitude}")
    }

    /** Requests the ride after the wallet allows it; an empty wallet opens the payment choice. */
    fun checkWalletAndProceed() {
        val scheduleTime = prefs.getString("SCHEDULE_TIME", "")
        // A saved SCHEDULE_TIME turns this into a scheduled booking, and the scheduleRideLiveData
        // observer removes it after success.
        if (paymentState == 0 && !scheduleTime.isNullOrEmpty()) {
            // A ride booked for later (the schedule sheet's START) goes to the schedule API.
            homeViewModel.addScheduleRide(ScheduleRideRequestBody(scheduleTime, buildRequestBody(), 0))
        } else if (paymentState == 0) {
            (application as CustomerApp).screenMode = PassengerScreenMode.P_ASSIGNING
            // The mode is set to assigning before the request goes out, and the screen redraws at
            // once, so the search panel shows while the reply is pending.
            homeViewModel.requestRide(buildRequestBody())
            applyPassengerScreenMode(passengerScreenMode)
        } else {
            // Any non-zero paymentState skips both requests and goes to the payment check.
            checkPaymentInfoAccess(false)
        }
    }

    /** The request for the chosen vehicle, from the pickup and destination in Data. */
    fun buildRequestBody(): BaseRequestServiceBody {
        // A missing pickup or destination goes as the text "null", because toString on a null
        // Double gives that.
        val pickup = Data.pickupLatLng
        val here = lastLocation
        // The discounted fare is preferred, then the estimate, then "0". The time zone offset is
        // rawOffset in minutes without daylight saving, for example UTC+6 gives 360. Current
        // position and accuracy come from the last fix; the pickup stands in for the position, and
        // accuracy is 0.0 without a fix.
        return BaseRequestServiceBody(
            accessToken = Utils.getAccessToken(this),
            manualDestinationLatitude = Data.destinationLatLng?.latitude.toString(),
            manualDestinationLongitude = Data.destinationLatLng?.longitude.toString(),
            manualDestinationAddress = Data.destination_address.orEmpty(),
            carType = "${Data.defaultCarType}",
            serviceType = "${Data.serviceType}",
            estDiscountedFare = initialRideSheet.selectedVehicleType?.run { estimatedDiscountedFare ?: estimatedFare } ?: "0",
            duplicateFlag = "0",
            latitude = pickup?.latitude.toString(),
            longitude = pickup?.longitude.toString(),
            timezoneOffset = (java.util.TimeZone.getDefault().rawOffset / 60000).toString(),
            pickupAddress = Data.pickup_address.orEmpty(),
            pgwDiscount = 0.0,
            promoDiscount = initialRideSheet.selectedVehicleType?.promoDiscount ?: 0.0,
            estimatedFare = initialRideSheet.selectedVehicleType?.estimatedFare ?: "0",
            estimatedTime = "0",
            estimatedDistance = "0",
            promoPgw = couponCode,
            dropPickupPremium = -1.0,
            premiumCharge = -1.0,
            premiumRegionId = -1,
            paymentMethod = (application as CustomerApp).paymentMethod.code,
            surchargeAmount = Data.surchargeAmount,
            currentLatitude = (here?.latitude ?: pickup?.latitude).toString(),
            currentLongitude = (here?.longitude ?: pickup?.longitude).toString(),
            locationAccuracy = (here?.accuracy ?: 0f).toString(),
            poolFare = "0",
            shareDiscount = "0",
            hybridPaymentFlag = if (Data.enableHybridPayment) "1" else "0",
            nearestDriverEta = null,
            fareFactor = Data.fareFactor.toString()
        )
    }

    fun onRideAssigned(rrc: RequestRideClass) {
        // A reply without an engagement id keeps the current one.
        Data.cEngagementId = rrc.engagement_id ?: Data.cEngagementId
        (application as CustomerApp).screenMode = PassengerScreenMode.P_ASSIGNING
        applyPassengerScreenMode(passengerScreenMode)
    }

    fun onRideAccepted(rrc: RequestRideClass) {
        // The P_REQUEST_FINAL branch starts the route, Pusher, polling and the call token.
        Data.cEngagementId = rrc.engagement_id ?: Data.cEngagementId
        (application as CustomerApp).screenMode = PassengerScreenMode.P_REQUEST_FINAL
        applyPassengerScreenMode(passengerScreenMode)
    }

    /**
     * A confirmed request is handled as an assignment, in P_ASSIGNING.
     */
    fun onRideRequestConfirmed(rrc: RequestRideClass) = onRideAssigned(rrc)

    fun onAssigningEvent(json: JSONObject) {
        // CustomerApp has already set P_INITIAL for this push (handleNoDriversAvailable) while the search still shows.
        if (passengerScreenMode == PassengerScreenMode.P_ASSIGNING || passengerScreenMode == PassengerScreenMode.P_INITIAL) showNodriverAvailablePopup(json)
    }

    fun onDriverArrived() {
        driverArrived = true
        MapScreenTask(this, 20).run()
    }

    /**
     * For callers off the main thread. handleJsonResult does the same work on the calling thread.
     */
    fun handleJsonOnUiThread(json: JSONObject) = runOnUiThread(RideEndRunnable(json, this))

    /** A ride's end: keeps the fare and shows the payment sheet. */
    fun handleJsonResult(json: JSONObject) = RideEndRunnable(json, this).run()

    /** The login hands on the default payment method's code, as it does to the splash. */
    fun handleLoginResult(result: Int) {
        (application as CustomerApp).setPaymentMethod(Utils.convertPaymentCode(result))
    }

    /** Logs in with the token as a ride-screen refresh (retry method 2): CustomerApp.booleanLiveData then redraws the ride. */
    fun loginWithAccessToken() {
        lifecycleScope.launch {
            // The address lookup runs on the IO dispatcher, and a null address is sent as empty
            // text. The login itself is started from the main thread.
            val ip = withContext(Dispatchers.IO) { getIpAddress() }.orEmpty()
            viewModel.accessTokenLogin(AccessTokenLoginBody(Utils.getAccessToken(this@MapScreenActivity), Data.deviceToken, Data.latitude,
                Data.longitude, Data.appVersion, "0", Data.uniqueDeviceId, SystemInfoActivity.getProp(getString(R.string.system_property)) ?: "",
                SystemInfoActivity.getUname() ?: "", ip, SystemInfoActivity.checkEmulator(), null), 2, AccessTokenLoginHandler(this@MapScreenActivity))
        }
    }

    fun resetRideState() {
        // Clears the start code, the arrival flag and both cached times. The driver, Pusher and
        // the engagement id are kept.
        Data.start_ride_otp = null
        driverArrived = false
        previousTimeData = null
        previousTimeData2 = null
    }

    /** The ended ride's engagement id stays: its payment and rating name it. */
    fun resetRideSession() {
        resetRideState()
        // The driver's info is dropped and Pusher disconnects; the map and mode are left to the
        // caller.
        Data.assignedDriverInfo = null
        pusher?.disconnect()
    }

    fun resetDriverSession() {
        // Unlike resetRideSession, this keeps Data.assignedDriverInfo and only drops the marker
        // from the map.
        driverMarker?.remove()
        driverMarker = null
        driverMarkerShown = false
        resetRideState()
    }

    fun resetMapToInitial() {
        // The ride and its engagement id go first, then the map and the mode. That way, the
        // initial mode's nearby-driver and discount requests and the redrawn pickup see no old
        // ride.
        resetRideSession()
        Data.cEngagementId = ""
        clearMap()
        (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        applyPassengerScreenMode(passengerScreenMode)
        refreshMapMarkers(null)
    }

    fun cancelAssigningRide(view: View?) {
        // SearchingCancelSheetListener gets the session id as it is when the sheet opens.
        val sheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_TWO(getString(R.string.cancel_ride), getString(R.string.cancel_ride_message), getString(R.string.yes), getString(R.string.no)),
            SearchingCancelSheetListener(this, Data.cSessionId), viewModel
        )
        bottomSheetDialogMaster = sheet
        sheet.show(supportFragmentManager, "TAG")
    }

    fun cancelRide(view: View?) {
        // The reasons from the login's app settings; Yes submits the chosen reason, No closes the sheet.
        val fee = initialRideSheet.selectedVehicleType?.cancellationFee?.takeIf { it > 0 }
            ?.let { "\n${getString(R.string.cancellation_fee)}: ${getString(R.string.taka_sign)}$it" }.orEmpty()
        // The fee line is added only for a positive fee on the selected vehicle. For example, 30
        // adds a new line with the fee label, the taka sign and 30.
        val info = CancelRideViewInfo(getString(R.string.cancel_ride), getString(R.string.cancel_ride_message) + fee,
            com.vallabex.domain.utils.JSONParser.cancelReasons, getString(R.string.yes), getString(R.string.no))
        // Kept in rideCancelledSheet, so dismissRideSheets can close it.
        rideCancelledSheet = BottomSheetDialogMaster(BottomSheetType.TYPE_CANCEL_RIDE(info), CancellationFeeSheetListener(this), viewModel)
        rideCancelledSheet?.show(supportFragmentManager, "TAG")
    }

    fun fetchEngagementByIds(contactIds: String, hasContacts: Boolean) {
        // With contacts, the SOS goes to the given ids. Without any, the share-location dialog
        // opens instead.
        if (hasContacts) homeViewModel.sendSosSms(Utils.getAccessToken(this), Data.cEngagementId ?: "", hashMapOf("sos_ids" to contactIds))
        else showShareLocationDialog()
    }

    /**
     * Runs the share button's own click handler, with that button as the view.
     */
    fun showShareLocationDialog() = ShareLocationClick(this).invoke(binding.mapContentLayout.shareLocationButton)

    // ── sheets and popups ────────────────────────────────────────────────

    fun showPaymentSheet(paymentPending: Boolean, rateDriver: Boolean, amount: Double) {
        // Only one payment sheet is open at a time: the old one is dismissed before the new one is
        // stored.
        paymentSheet?.dismissAllowingStateLoss()
        val app = application as CustomerApp
        // The tip given is charged with the fare (from the Miles wallet it was paid at once).
        Data.tip = if (app.paymentMethod == PaymentMethod.VALLABEX_MILES) 0.0 else Constants.tip?.selectedTip?.toDouble() ?: 0.0
        // Rating uses TYPE_REVIEW. Payment gets the amount and the tip, and the method's code only
        // while payment is still pending.
        val type = if (rateDriver) BottomSheetType.TYPE_REVIEW(null)
            else BottomSheetType.TYPE_PAYMENT(Data.serviceType, if (paymentPending) app.paymentMethod.code else null, null,
                FareInfo(amount, null, Data.tip))
        paymentSheet = BottomSheetDialogPayment(app.paymentMethod, type, BkashPaymentSheetListener(this), paymentReviewViewModel)
        // Not cancelable, so only its listener's actions close it.
        paymentSheet?.isCancelable = false
        paymentSheet?.show(supportFragmentManager, "TAG")
    }

    /** A gateway's payment sheet over the ride's end sheet. */
    fun showGatewaySheet(sheet: androidx.fragment.app.DialogFragment) = sheet.show(supportFragmentManager, "GATEWAY")

    /**
     * The rating reuses the payment sheet class, with TYPE_REVIEW and an amount of 0.
     */
    fun showReviewBottomSheet() = showPaymentSheet(paymentPending = false, rateDriver = true, 0.0)

    fun showPaymentSuccessSheet(code: String) {
        // Marked paid before the dialog, so a later redraw in P_RIDE_END goes to the review
        // instead of payment.
        Data.isPaymentSuccessful = 1
        showPaymentResultDialog(getString(R.string.payment_success), Utils.getPaymentSuccessMessage(code), true) { showReviewBottomSheet() }
    }

    fun showPaymentFailedSheet(message: String?) {
        showPaymentResultDialog(getString(R.string.payment_not_done), message.orEmpty(), false) {
            // The dialog's action reopens payment for the fare minus the discount.
            showPaymentSheet(paymentPending = true, rateDriver = false, Data.totalFare - Data.discount)
        }
    }

    fun showFareExpiredPopUp() {
        // The title and message are read from Data at the moment the popup opens.
        showAlertPopupWithAction(Data.expiredFareTitle, Data.expiredFareMessage, MapClickListener(this, 9))
    }

    fun showNodriverAvailablePopup(json: JSONObject) {
        (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        // The mode was set to P_INITIAL just above, before the popup and the redraw. The push's
        // message is preferred to the default text.
        showAlertPopupWithAction("", json.optString("message", getString(R.string.No_driver_accepted)), MapClickListener(this, 9))
        applyPassengerScreenMode(passengerScreenMode)
    }

    fun showParcelBottomSheet(name: String, phone: String, email: String, address: String) {
        // Two sheets in sequence: the receiver's details, then the parcel's type, whose confirm
        // sends the request.
        BottomSheetParcelReceiverInfo(name, phone, email, address) { body ->
            // Then the parcel's type and value; its confirm stores them in prefs for the request.
            BottomSheetParcelType(body.receiverName.orEmpty(), body.receiverPhone.orEmpty(), body.additionalComments.orEmpty(),
                body.receiverAddress.orEmpty(), passengerScreenMode, "", "", {
                    // As a ride's request (checkWalletAndProceed): the screen searches while the request goes out.
                    (application as CustomerApp).screenMode = PassengerScreenMode.P_ASSIGNING
                    // A value or weight that is not a number is sent as null.
                    homeViewModel.requestParcel(body.copy(parcelType = prefs.getString(Data.SP_AKHON_VALLABEX_PARCEL_TYPE, ""),
                        parcelValue = prefs.getString(Data.SP_AKHON_VALLABEX_PARCEL_VALUE, "")?.toIntOrNull(),
                        weight = prefs.getString(Data.SP_AKHON_VALLABEX_PARCEL_WEIGHT, "")?.toDoubleOrNull()))
                    // Redraws after the request starts, so the search panel shows while the reply
                    // is pending.
                    applyPassengerScreenMode(passengerScreenMode)
                }, {}).show(supportFragmentManager, "PARCEL_TYPE")
        }.show(supportFragmentManager, "PARCEL")
    }

    fun showSpecialInstructions(message: String?) {
        // With no instructions the ride goes ahead at once; otherwise it waits for the alert's
        // action.
        if (message.isNullOrEmpty()) checkWalletAndProceed()
        else showAlertPopupWithAction("", message) { checkWalletAndProceed() }
    }

    fun showSpecialInstructionPopUp(response: Int, message: String) {
        // Only response 1 shows the message first.
        if (response == 1) showSpecialInstructions(message) else checkWalletAndProceed()
    }

    fun prepareForCall() {
        // A token is requested only when no call is active. ConnectBrarotroObserver receives it.
        if (MapScreenActivity.brarotroRtc.getActiveCall() == null) homeViewModel.getMyBrarotroWebRTCToken()
    }

    /** Opens the in-app call screen once audio may be recorded. */
    fun openInAppCall(action: String) {
        // The action picks the call screen's branch; for example, outgoing_call_start places the
        // call through the service.
        startActivity(Intent(this, InAppCallingActivity::class.java).setAction(action))
    }

    /** Offers the tip while the server allows one and none is given yet, with the server's amounts on options 1 to 4. */
    fun handleDriverTip() {
        val tip = Constants.tip
        // Shown only when tipping is enabled and the selected tip is 0 or unset, so a tip already
        // given hides the panel.
        binding.driverTipLayout.root.visibility = if (tip?.isEnable == true && (tip.selectedTip ?: 0) == 0) View.VISIBLE else View.GONE
        with(binding.driverTipLayout) {
            // Options 1 to 4 take the amounts at indexes 0 to 3. For example, a list of two
            // amounts hides options 3 and 4. Option 0 keeps its own text.
            listOf(tipOption1, tipOption2, tipOption3, tipOption4).forEachIndexed { i, option ->
                val amount = tip?.amountList?.getOrNull(i)
                option.text = amount?.let { getString(R.string.taka_sign) + it }.orEmpty()
                option.visibility = if (amount == null) View.GONE else View.VISIBLE
            }
        }
        // Back to 0, so tipBtn sends "0" until an option is chosen.
        popupIndex = 0
    }

    fun connectPusherAndSubscribeToPings() {
        // The live-tracking service's key and cluster are server settings kept in prefs, as the URLs are.
        val key = prefs.getString("PUSHER_KEY", null)
        // Connects once. An existing client, a missing key or a missing engagement id stops it
        // here.
        if (pusher != null || key.isNullOrEmpty() || Data.cEngagementId.isNullOrEmpty()) return
        // A missing cluster is passed as null.
        pusher = Pusher(key, PusherOptions().setCluster(prefs.getString("PUSHER_CLUSTER", null)))
        try {
            pusher!!.connect(ConnectPusherConnectionListener())
            // The private channel's name comes from ChannelNameLambda, and its ping events go to
            // PusherPingListener.
            pusher!!.subscribePrivate(ChannelNameLambda.invoke() as String, PusherPingListener(this), "ping")
        } catch (e: Exception) {
            // Without the channel's authorizer the pings stay off; the driver's location is polled.
            Utils.logError(e)
        }
    }

    fun hideLoading() = dismissProgressDialog()

    fun logEvent(name: String, properties: Map<String, Any?>, bundle: Bundle?) =
        pushCleverTapEventWithData(name, properties, bundle)

    fun logScreenViewed(failed: Boolean, fareEstimate: FareEstimateModel?) =
        pushCleverTapEventWithData("RIDE_OPTIONS_VIEWED", hashMapOf("failed" to failed, "services" to fareEstimate?.fareEstimate?.size), null)

    /** Straight-line steps between two points, for the moving driver's marker. */
    class LatLngInterpolator {
        // For example, fraction 0.5 between (23.70, 90.40) and (23.80, 90.50) gives (23.75,
        // 90.45).
        fun interpolate(fraction: Float, from: LatLng, to: LatLng) = LatLng(
            from.latitude + (to.latitude - from.latitude) * fraction,
            from.longitude + (to.longitude - from.longitude) * fraction
        )
    }

    companion object {
        const val TAG = "MapScreenActivity"
        const val WEB_RTC_TOKEN = "WEB_RTC_TOKEN"
        /**
         * The screen on display, set in onCreate and cleared in onDestroy.
         */
        var instance: MapScreenActivity? = null
        var lastDistance = 0.0
        /**
         * Created from RtcAccessor on first use and shared by every instance of this screen.
         */
        val brarotroRtc: BrarotroRTC by lazy { RtcAccessor.getRtcInstance() }

        /**
         * Converts dp to pixels with the display's density; for example, 8 dp at a density of 3.0
         * gives 24 px.
         */
        fun dpToPx(context: Context, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        /** "2024-05-01 18:30:00" becomes "06:30 PM"; other text comes back unchanged. */
        fun formatTimeTo12Hour(time: String): String = try {
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time)!!)
        } catch (e: Exception) { time }

        fun callAssignedDriver(activity: MapScreenActivity) {
            // With no phone number nothing happens. ACTION_DIAL only fills in the dialer, so no
            // call permission is needed.
            val phone = Data.assignedDriverInfo?.phoneNumber ?: return
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }

        /** Mode 0 sends the passenger's reason, mode 1 accepts the fee with no reason. */
        fun cancelEngagementAfterAccept(mode: Int, activity: MapScreenActivity, reason: String) {
            // The progress dialog opens here, and CancelRideAfterAcceptObserver handles the reply.
            activity.showProgressDialog(activity.getString(R.string.please_wait))
            activity.homeViewModel.cancelRideAfterAccept(Data.cEngagementId ?: "", mode, Utils.getAccessToken(activity), reason)
        }

        fun logAutoCashClear(activity: MapScreenActivity, response: AutoCacheClearResponse?) =
            activity.pushCleverTapEventWithData("AUTO_CASH_CLEAR", hashMapOf("engagement_id" to Data.cEngagementId, "flag" to response?.flag), null)

        fun logFindDriverEvent(activity: MapScreenActivity, response: JSONObject?, status: String) =
            activity.pushCleverTapEventWithData("FIND_A_DRIVER", hashMapOf("status" to status, "drivers" to response?.optJSONArray("drivers")?.length()), null)

        fun openAudioRecordBottomSheet(activity: MapScreenActivity) {
            // Stored on the activity's lateinit field, so reading it before this runs throws.
            activity.bottomSheetDialogEmergencyAudioRecording = BottomSheetDialogMaster(
                BottomSheetType.TYPE_EMERGENCY_AUDIO_RECORDING(activity.getString(R.string.to_record_a_audio_message)),
                AudioRecordSheetListener(activity), activity.viewModel
            )
            // Not cancelable, so a tap outside or Back does not close it.
            activity.bottomSheetDialogEmergencyAudioRecording.isCancelable = false
            activity.bottomSheetDialogEmergencyAudioRecording.show(activity.supportFragmentManager, "AUDIO")
        }

        fun openConfirmationPopup(activity: MapScreenActivity) {
            // Also stored on a lateinit field, which is replaced each time the popup opens.
            activity.bottomSheetConfirmationPopUp = BottomSheetDialogMaster(
                BottomSheetType.TYPE_TWO(activity.getString(R.string.stop_recording), activity.getString(R.string.stop_recording_message),
                    activity.getString(R.string.yes), activity.getString(R.string.no)),
                ConfirmationPopupListener(activity), activity.viewModel
            )
            activity.bottomSheetConfirmationPopUp.show(activity.supportFragmentManager, "CONFIRM")
        }
    }
}
