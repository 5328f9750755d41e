/*
 * Runs the passenger home screen. It inflates the dashboard, wires the navigation drawer and its
 * profile header, and sends view-model requests whose results come back through observer objects
 * attached in onCreate. On every resume, the passenger screen mode held by the application object
 * decides which layout shows. The home layout has the search bar, home and work favourites and the
 * section pager. The ongoing-ride layout has status, destination, ETA and vehicle image. State is
 * shared through the Data and Constants globals and through preferences reached via the view
 * model. The launcher and observers are set in onCreate, the receiver is paired across
 * onResume/onPause, and the update listener is released in onDestroy.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.domain.common.DataState
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.privacysandbox.ads.adservices.topics.b
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AnnouncementSliderItem
import com.vallabex.data.networkPojo.GoAgainItem
import com.vallabex.data.networkPojo.app_icons.VehicleInformation
import com.vallabex.databinding.ActivityDashboardBinding
import com.vallabex.databinding.CustomProfileBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.DateOperations
import com.vallabex.domain.utils.MyLocation
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.setOnTapListener
import com.vallabex.domain.utils.show
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.adapter.GoAgainRecyclerAdapter
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.interfaces.RideStatusListener
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.viewmodel.DashboardViewModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Besides its lifecycle methods, it takes location callbacks, ride status callbacks and go-again
 * item clicks. Much of the work is handed to listener and observer objects built from this
 * activity plus an integer code. The same listener class appears with different codes on different
 * views.
 */
@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity(), LocationListener, LocationUpdate, RideStatusListener, GoAgainRecyclerAdapter.OnGoAgainItemClickListener {

    /**
     * Registered in onCreate, as registerForActivityResult requires before the activity starts.
     * The permission answer goes to DashboardListener with code 3.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Inflated on first access. onCreate reaches it first through setContentView, so every later
     * access works on the view tree that is on screen.
     */
    val binding by lazy { ActivityDashboardBinding.inflate(layoutInflater) }
    /** The helpers of this screen read its binding under this name. */
    val viewBinding get() = binding
    /**
     * Binds the drawer's first header view (index 0). The profile name, profile image, wallet
     * amount and the header click targets all come from this binding.
     */
    val headerBinding by lazy { CustomProfileBinding.bind(binding.navView.getHeaderView(0)) }
    /**
     * Hilt injects this during super.onCreate, so it is ready before resolvePickupAddress hands it
     * to a new LocationFetcher.
     */
    @Inject
    lateinit var prefs: Prefs
    /**
     * Holds today's date as a dd-MM-yyyy string once onCreate assigns it. Reading it before that
     * throws, because it is lateinit.
     */
    lateinit var currentDate: String
    /**
     * Scoped to this activity. Besides the data requests, it is the gateway to preferences here:
     * prefs, getInt, getLong, getObject, getString, putString and remove.
     */
    val viewModel by viewModels<DashboardViewModel>()
    /**
     * Taken lazily from the Firebase singleton. onCreate sets its fetch settings and defaults
     * before calling fetchAndActivate.
     */
    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Assigned in onCreate before the update-info request and unregistered in onDestroy.
     */
    lateinit var installStateUpdatedListener: InstallStateListener
    /**
     * Assigned only in onResume, and only while Data.fiveStarRating is set.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Stays null until the first setAnnouncements call, which creates and configures the slider
     * adapter. Later calls only replace its items.
     */
    var announcementAdapter: AnnouncementBoardAdapter? = null
    val maxItems = 11
    /**
     * One instance serves the home icon, title and label, so all three behave alike.
     * workClickListener does the same for the work row.
     */
    val homeClickListener = DashboardClickListener(this, 6)
    val workClickListener = DashboardClickListener(this, 7)
    /**
     * Built on the first onResume and reused. It is registered on each resume and unregistered on
     * each pause.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Set by the first back press. A second press while it is true leaves to the home launcher.
     */
    var exitPending = false

    /**
     * Empty; all setup for this screen happens in onCreate.
     */
    override fun setupView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.tag("onCreate").d("Dashboard")
        setContentView(binding.root)

        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), DashboardListener(this, 3))

        // If notification permission is already granted, an Allowed status is reported to
        // CleverTap at once. Otherwise the request is launched, and the answer arrives in the
        // launcher's callback. A failure while reporting is only logged.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {

            try {
                val trigger = HashMap<String, Any>()
                trigger["status"] = "Allowed"
                pushCleverTapEventWithData(
                    "NOTIFICATION_STATUS",
                    trigger,
                    null
                )
            } catch (ex: Exception) {
                Utils.logError(ex)
            }

            Timber.tag("NotificationPermission").d("permission granted 2")
        } else {
            requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
        // Runs before the observers are attached. It seeds Data.pickup_address and, when a
        // location is available, Data.pickupLatLng according to the current screen mode.
        resolvePickupAddress()
        // The activity is the LiveData owner, so each observer gets callbacks only while the
        // activity is at least started. It receives the latest value again when it becomes active.
        viewModel.walletHistory.observe(this, WalletHistoryObserver(this)::invoke)
        viewModel.userStatus.observe(this, UserStatusObserver(this)::invoke)
        viewModel.specialInstructionsPopUp.observe(this, SpecialInstructionsPopUpObserver(this)::invoke)
        (application as CustomerApp).pushMessageLiveData.observe(this) { it?.let { message -> handlePushMessage(message, null, this) } }
        viewModel.announcementBoard.observe(this, AnnouncementDataObserver(this)::invoke)
        viewModel.appIcons.observe(this, AppIconResponseObserver(this)::invoke)
        viewModel.acceptedPushInfo.observe(this, AcceptedPushInfoObserver(this)::invoke)
        viewModel.expiredFare.observe(this, ExpiredFareObserver(this)::invoke)
        viewModel.scheduleRidesCount.observe(this, ScheduleRideCountObserver(this)::invoke)
        viewModel.rideHistory.observe(this, GoAgainStateObserver(this)::invoke)


        // The messaging token arrives asynchronously, and its completion goes to DashboardListener
        // with code 2.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(DashboardListener(this, 2))

        // Icons and titles of the drawer menu items
        b.d(binding.navView, 2131362749)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231426)
        b.d(binding.navView, 2131362749)?.findViewById<TextView>(2131362693)?.text = getString(2131952511)

        // A null count hides the badge. Any other count is shown as is up to 9 and capped beyond
        // that: 12 shows "9+" and 7 shows "7". onResume in P_INITIAL and showHomeViews set the
        // count to 0, so a later create shows "0" rather than hiding the badge.
        if (Constants.badgeCount != null) {
            b.d(binding.navView, 2131362749)?.findViewById<TextView>(R.id.tv_favourite_dest_size)?.visibility = View.VISIBLE
            b.d(binding.navView, 2131362749)?.findViewById<TextView>(R.id.tv_favourite_dest_size)?.text =
                if (Constants.badgeCount!! > 9) "9+" else Constants.badgeCount.toString()
        } else {
            b.d(binding.navView, 2131362749)?.findViewById<TextView>(R.id.tv_favourite_dest_size)?.hide()
        }

        b.d(binding.navView, 2131362747)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231431)
        b.d(binding.navView, 2131362747)?.findViewById<TextView>(2131362693)?.text = getString(2131952362)

        b.d(binding.navView, 2131362746)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231430)
        b.d(binding.navView, 2131362746)?.findViewById<TextView>(2131362693)?.text = getString(2131952292)

        b.d(binding.navView, 2131362745)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231429)
        b.d(binding.navView, 2131362745)?.findViewById<TextView>(2131362693)?.text = getString(2131952108)

        b.d(binding.navView, 2131362748)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231432)
        b.d(binding.navView, 2131362748)?.findViewById<TextView>(2131362693)?.text = getString(2131952437)

        b.d(binding.navView, 2131362744)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231427)
        b.d(binding.navView, 2131362744)?.findViewById<TextView>(2131362693)?.text = getString(2131951749)

        b.d(binding.navView, 2131362743)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231425)
        b.d(binding.navView, 2131362743)?.findViewById<TextView>(2131362693)?.text = getString(2131951652)

        b.d(binding.navView, 2131362750)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231435)
        b.d(binding.navView, 2131362750)?.findViewById<TextView>(2131362693)?.text = getString(2131951658)

        b.d(binding.navView, R.id.navigation_8)?.findViewById<ImageView>(2131362692)?.setImageResource(2131231435)
        b.d(binding.navView, R.id.navigation_8)?.findViewById<TextView>(2131362693)?.text = getString(2131951772)

        // Each click target gets its own DashboardClickListener code: the menu button 0, the
        // profile info area 1, the profile image 2, the wallet 3 and the schedule banner 4. Drawer
        // item selection uses DashboardListener code 0.
        binding.menuIV.setOnClickListener(DashboardClickListener(this, 0))
        headerBinding.profileInfoLayout.setOnClickListener(DashboardClickListener(this, 1))
        headerBinding.profileIV.setOnClickListener(DashboardClickListener(this, 2))
        headerBinding.walletLayout.setOnClickListener(DashboardClickListener(this, 3))
        binding.navView.setNavigationItemSelectedListener(DashboardListener<Any>(this, 0))
        // With a null tint list, the menu icons keep their own colours instead of taking the
        // navigation view's tint.
        binding.navView.itemIconTintList = null
        binding.scheduleIndicationLayout.root.setOnClickListener(DashboardClickListener(this, 4))

        try {
            binding.versionTV.text = "v3.1.3(310)"
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.logError(e)
        }

        // The status result reaches UserStatusObserver, which was attached above.
        viewModel.getUserStatus(Utils.getAccessToken(this))

        // The listener is assigned before the try, so it exists for onDestroy even if the
        // update-info call throws. Only a successful info task reaches InAppUpdateObserver.
        installStateUpdatedListener = InstallStateListener(this)
        try {
            currentDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
            appUpdateManager.registerListener(installStateUpdatedListener)
            val task = appUpdateManager.appUpdateInfo
            task.addOnSuccessListener(InAppUpdateObserver(this))
        } catch (e: Exception) {
            Utils.logError(e)
        }

        setupHomeSections()

        // Records at most once a day which other apps are installed
        if (Build.VERSION.SDK_INT < 30) {
            try {
                currentDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
                try {
                    // The scan runs again whenever the stored value differs from today's
                    // dd-MM-yyyy string. A value saved yesterday triggers a new scan today, while
                    // a second launch on the same day skips it. Today's date is stored only after
                    // the scan finishes.
                    if (!Prefs.getPreferences().contains("LAST_COMP_APP_CHECK")
                        || viewModel.prefs.getString("LAST_COMP_APP_CHECK", "") != currentDate
                    ) {
                        val installedPackages = HashSet<String>()
                        // Flag 0 asks for no extra metadata. Package names go into a set, so each
                        // contains check below is a hash lookup.
                        for (info in packageManager.getInstalledApplications(0)) {
                            installedPackages.add(info.packageName)
                        }
                        val bundle = Bundle()
                        // -1 stands in when no user id is stored under android_customer_user_id.
                        bundle.putInt("User_ID", viewModel.getInt(-1, "android_customer_user_id"))
                        bundle.putString("Uber", "is_installed: " + installedPackages.contains("com.ubercab"))
                        bundle.putString("Uber_lite", "is_installed: " + installedPackages.contains("com.ubercab.uberlite"))
                        bundle.putString("Pathao", "is_installed: " + installedPackages.contains("com.pathao.user"))
                        bundle.putString("Shohoz", "is_installed: " + installedPackages.contains("com.shohoz.rides"))
                        bundle.putString("Hungry_naki", "is_installed: " + installedPackages.contains("com.aisavent.hungrynaki"))
                        bundle.putString("Foodpanda", "is_installed: " + installedPackages.contains("com.global.foodpanda.android"))
                        bundle.putString("Daraz", "is_installed: " + installedPackages.contains("com.daraz.android"))
                        bundle.putString("bKash", "is_installed: " + installedPackages.contains("com.bKash.customerapp"))
                        bundle.putString("Nagad", "is_installed: " + installedPackages.contains("com.konasl.nagad"))
                        bundle.putString("Jatri", "is_installed: " + installedPackages.contains("com.jatri.jatriuser"))
                        viewModel.prefs.putString("LAST_COMP_APP_CHECK", currentDate)
                    }
                } catch (e: Exception) {
                    Utils.logError(e)
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }

        val builder = FirebaseRemoteConfigSettings.Builder()
        // With a 3600 second minimum interval, fetches within an hour of the last successful one
        // are answered from the cached config.
        builder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = builder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        // The defaults come from an XML resource id and apply until a fetched config is activated.
        remoteConfig.setDefaultsAsync(2132148226)
        // Bound to this activity, so the callback is dropped once it stops. RemoteConfigObserver
        // receives only whether the task succeeded.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { RemoteConfigObserver(this).invoke(it.isSuccessful) }
        // This read happens right away, before the asynchronous fetch above completes. It
        // therefore reflects the defaults or a previously activated config, not the values being
        // fetched now.
        Data.requestPulling = remoteConfig.getBoolean("request_pulling")
        Timber.tag("requestPulling: ").d(Data.requestPulling.toString())

        logStartupTime()
        // The indicator starts hidden. setAnnouncements shows it only when more than one slide
        // arrives.
        binding.announcementBoard.pagerIndicator.visibility = View.GONE
        // These requests are sent one after another without waiting. Each result lands in the
        // matching observer attached above, and the go-again list is fed by getRideHistory, called
        // with 50 and the access token.
        viewModel.announcementBoard(Utils.getAccessToken(this))
        viewModel.getScheduleRidesCount()
        viewModel.appIconApi(Utils.getAccessToken(this))
        viewModel.walletHistory(Utils.getAccessToken(this))
        viewModel.getRideHistory(50, Utils.getAccessToken(this))

        // A non-blank noti_deeplink extra becomes the pending URI. handleDeepLink is called
        // whether or not such an extra was found.
        val deepLink = intent?.extras?.getString("noti_deeplink")
        if (deepLink != null && !deepLink.isBlank()) {
            setPendingUri(Uri.parse(deepLink))
        }
        handleDeepLink()

        injectedEditorListener()

        // The referral error text is shown in a popup with an empty title.
        if (intent.hasExtra("referralErrorMessage")) {
            val message = intent.getStringExtra("referralErrorMessage")
            showAlertPopup("", message)
        }

        if ((application as CustomerApp).screenMode != PassengerScreenMode.P_IN_RIDE || (application as CustomerApp).screenMode != PassengerScreenMode.P_REQUEST_FINAL) {
            // Each token result is cast to DataState<AccessToken> and handed to
            // BrarotroConnectObserver. The observer is attached before the request is made.
            viewModel.brarotroWebRtcToken.observe(this) { BrarotroConnectObserver(this).invoke(it as DataState<AccessToken>) }
            viewModel.getMyBrarotroWebRTCToken()
        }
        // Called last, after all requests above have been sent.
        logMetaTestEvent()
    }

    /**
     * Sends a DASHBOARD_VIEW event that carries the current screen mode name. A failure is logged
     * and never interrupts onCreate.
     */
    private fun injectedEditorListener() {
        try {
            val trigger = HashMap<String, Any>()
            trigger["screen_status"] = getScreenModeName(passengerScreenMode)
            pushCleverTapEventWithData("DASHBOARD_VIEW", trigger, null)
        } catch (ex: Exception) {
            Utils.logError(ex)
        }
    }

    /**
     * Does its work only when calculateStartupTime is true. It measures the seconds since
     * startUpTimeInMillis with at most two decimals: 1234 ms elapsed gives "1.23 seconds". A
     * missing start time defaults to 0, which makes the figure the seconds since the epoch.
     */
    fun logStartupTime() {
        try {
            if (Prefs.getPreferences().getBoolean("calculateStartupTime", false)) {
                val bundle = Bundle()
                bundle.putString(
                    "Startup_time",
                    DecimalFormat("###0.##")
                        .format((System.currentTimeMillis() - viewModel.getLong(0L, "startUpTimeInMillis")) / 1000.0) + " seconds"
                )
                bundle.putInt("User_ID", viewModel.getInt(-1, "android_customer_user_id"))
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Logs an app-open event through the App Events logger each time the dashboard is created.
     * Because "LIVE" equals "live" when case is ignored, android_open is the event that gets
     * logged.
     */
    fun logMetaTestEvent() {
        val logger = AppEventsLogger.newLogger(this)
        Timber.tag("MetaEventCheck").d("test event logged")
        if ("LIVE".equals("live", ignoreCase = true)) {
            logger.logEvent("android_open")
        } else {
            logger.logEvent("stg_android_open")
        }
    }

    /**
     * The isInitialized check covers an onCreate that threw before the listener was assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::installStateUpdatedListener.isInitialized) {
            appUpdateManager.unregisterListener(installStateUpdatedListener)
        }
    }

    override fun finish() {
        super.finish()
        Timber.tag("ActivityName").d("FinishCalled")
    }

    /**
     * Read from the application object on every access, so it reflects mode changes made by other
     * screens.
     */
    val passengerScreenMode get() = (application as CustomerApp).screenMode

    /**
     * Only fine location is checked; a grant limited to coarse location counts as not granted
     * here.
     */
    fun isLocationPermissionGranted() =
        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED

    /**
     * In P_INITIAL and P_RIDE_END, it fills Data.latitude, Data.longitude and Data.pickupLatLng
     * from the shared LocationFetcher. The fetcher is created on first need with 5000 and 2, and
     * MyLocation is used when the fetcher has no fix yet. Other modes only restore the pickup
     * address saved in preferences.
     */
    fun resolvePickupAddress() {
        if (passengerScreenMode == PassengerScreenMode.P_INITIAL || passengerScreenMode == PassengerScreenMode.P_RIDE_END) {
            if (isLocationPermissionGranted()) {
                if (Data.locationFetcher == null) {
                    Data.locationFetcher = LocationFetcher(this, 5000L, 2, prefs)
                }
                // A latitude of exactly 0.0 counts as no fix. A fetcher that has not yet produced
                // a location therefore leads to the MyLocation branch.
                if (Data.locationFetcher != null && Data.locationFetcher!!.getLatitude() != 0.0 && Data.locationFetcher!!.getLatitude() != 0.0) {
                    if (Data.locationFetcher != null) {
                        Data.latitude = Data.locationFetcher!!.getLatitude()
                    }
                    if (Data.locationFetcher != null) {
                        Data.longitude = Data.locationFetcher!!.getLongitude()
                    }
                    if (Data.locationFetcher != null && Data.locationFetcher != null) {
                        Data.pickupLatLng = LatLng(
                            Data.locationFetcher!!.getLatitude(),
                            Data.locationFetcher!!.getLongitude()
                        )
                    }
                } else {
                    Timber.tag("TestNewLocation").d("Null")

                    val myLocation = MyLocation()
                    // If this also gives null, Data.pickupLatLng keeps whatever value it already
                    // had.
                    val location = myLocation.getLocation(this)
                    if (location != null) {
                        Data.pickupLatLng = LatLng(location.latitude, location.longitude)
                    }
                }
            }
            // The placeholder label is set even when location permission is missing. It is also
            // saved as SP_PICKUP_ADDRESS, so other modes restore this label until a real address
            // replaces it.
            Data.formatedAddress = getString(R.string.lbl_getting_location)
            Data.pickup_address = Data.formatedAddress
            viewModel.prefs.putString("SP_PICKUP_ADDRESS", Data.pickup_address)
            Timber.d("pick_address_set_lsn: %s", Data.pickup_address)
        } else {
            // Gives an empty string when nothing has been saved.
            Data.pickup_address = viewModel.prefs.getString("SP_PICKUP_ADDRESS", "")
        }
    }

    /**
     * The view argument is not read, and every ongoing-layout tap target passes null. Only in
     * P_ASSIGNING does the intent carry SKIP_API_CALL=true.
     */
    fun gotoRideDetail(view: View?) {
        val intent = Intent(this, MapScreenActivity::class.java)
        if (passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
            intent.putExtra("SKIP_API_CALL", true)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onResume() {
        super.onResume()
        // Marks the app as in the foreground for code that reads Constants.isInBackground.
        Constants.isInBackground = false
        // Built only once, with snackNetSplash as the view it updates. The same instance is
        // registered again on later resumes.
        if (!::networkChangeReceiver.isInitialized) {
            val receiver = NetworkChangeReceiver()
            receiver.networkStatusView = binding.snackNetSplash
            networkChangeReceiver = receiver
        }
        if (Data.assignedDriverInfo != null) {
            Timber.d(
                "durationToReach = " + Data.assignedDriverInfo?.durationToReach
            )
        }
        // Registering here and unregistering in onPause keeps the two calls paired across every
        // resume and pause.
        registerReceiver(
            networkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        Timber.tag("passengerScreenMode").d(passengerScreenMode.name + ", isArrived=" + Data.isArrived)
        // P_INITIAL resets the pickup text to the placeholder and the badge count to 0. Every
        // other mode checks for a saved NOTIFICATION_KEY_ACCEPTED path, and a non-blank one
        // triggers a fetch whose result reaches AcceptedPushInfoObserver.
        if (passengerScreenMode == PassengerScreenMode.P_INITIAL) {
            Data.formatedAddress = getString(R.string.lbl_getting_location)
            Data.pickup_address = Data.formatedAddress
            Constants.badgeCount = 0
        } else if (passengerScreenMode != PassengerScreenMode.P_INITIAL) {
            try {
                val path = viewModel.prefs.getString("NOTIFICATION_KEY_ACCEPTED", "")
                if (path != null && !path.isBlank()) {
                    viewModel.getAcceptedPushInfo(getString(R.string.upload_drop_approx), Utils.getAccessToken(this), path)
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }

        if (Data.fiveStarRating) {
            try {
                // The flag is cleared before the request, so one set flag yields at most one
                // review request, even if the request throws. Completion goes to DashboardListener
                // with code 1.
                Data.fiveStarRating = false
                reviewManager = ReviewManagerFactory.create(this)
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener(DashboardListener(this, 1))

            } catch (ex: Exception) {
                Utils.logError(ex)
                Timber.d("In app review")
            }
        }
        Data.clearNoDriverPopup

        // Favourites stored with a zero coordinate are removed first, so their labels below fall
        // back to the add-home and add-work texts.
        clearHomeFavourite()
        clearWorkFavourite()
        // A null or empty saved name shows the default add label; any other saved name is shown as
        // it is.
        if (viewModel.prefs.getString("favourite_home", "") != null) {
            if (viewModel.prefs.getString("favourite_home", "") != "") {
                binding.addHomeTV.text = viewModel.prefs.getString("favourite_home", "")
            } else {
                binding.addHomeTV.setText(getString(R.string.lbl_add_home))
            }
        } else {
            binding.addHomeTV.setText(getString(R.string.lbl_add_home))
        }
        if (viewModel.prefs.getString("favourite_work", "") != null) {
            if (viewModel.prefs.getString("favourite_work", "") != "") {
                Timber.tag("binding.addWorkTV").d("from pref")
                binding.addWorkTV.text = viewModel.prefs.getString("favourite_work", "")
            } else {
                Timber.tag("binding.addWorkTV").d("from string")

                binding.addWorkTV.setText(getString(R.string.lbl_add_work))
            }
        } else {
            Timber.tag("binding.addWorkTV").d("from string")
            binding.addWorkTV.setText(getString(R.string.lbl_add_work))
        }

        Timber.d("HOMESCREENMODECHECK %s", passengerScreenMode.toString())
        // Chooses between the home layout and the ongoing layout from the current screen mode.
        updateRideStatusViews()
        try {
            // The wallet amount is shown as a plain integer, and 0 when nothing is stored under
            // WALLET_AMOUNT.
            headerBinding.walletAmountTV.text = viewModel.getInt(0, "WALLET_AMOUNT").toString()

            // After a profile edit, the flag is cleared and the header refreshed only when both
            // name and image are present. NO_STORE keeps the newly fetched bitmap out of Picasso's
            // memory cache.
            if (Data.profileChangeInitiated && Data.userData != null) {
                if (Data.userData?.userName != null && Data.userData?.userImage != null) {
                    Data.profileChangeInitiated = false
                    headerBinding.userNameTV.text = Data.userData?.userName
                    val creator = Picasso.get().load(Data.userData?.userImage)
                    creator.transform(CircleTransform())
                    creator.resize(300, 300)
                    creator.centerCrop()
                    creator.memoryPolicy(MemoryPolicy.NO_STORE)
                    creator.into(headerBinding.profileIV, null)
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        // The two literals compared here differ, so the navigation_8 item stays hidden.
        binding.navView.menu.findItem(R.id.navigation_8).isVisible = "LIVE".equals("dev", ignoreCase = true)
        if (Data.userData != null) {
            headerBinding.userNameTV.text = (Data.userData?.userName).toString()
            // Rewrites an http graph image URL to https. The new URL is stored back into
            // Data.userData, so later readers see it too.
            Data.userData?.userImage =
                Data.userData?.userImage?.replace("http://graph.facebook", "https://graph.facebook")
            try {
                val creator = Picasso.get().load(Data.userData?.userImage)
                creator.transform(CircleTransform())
                creator.resize(300, 300)
                creator.centerCrop()
                creator.memoryPolicy(MemoryPolicy.NO_STORE)
                creator.into(headerBinding.profileIV, null)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else {
            // With no Data.userData, the inherited restartAppWithSplash is called instead of
            // filling the header.
            restartAppWithSplash()
        }
        // Runs on every resume; in P_INITIAL it returns at once.
        loadVehicleImage()
        Constants.isScheduledRide = false
        // Called last, after the views above have been updated from local state.
        viewModel.refreshDashboard()
    }

    /**
     * Deletes the saved work LatLng and its name when the stored latitude or longitude is exactly
     * 0.0. A stored (10.5, 0.0) is removed, while (10.5, 20.25) is kept. A missing object leaves
     * both keys as they are.
     */
    fun clearWorkFavourite() {
        if (viewModel.getObject(LatLng::class.java, "fav_work_latLng") != null) {
            if ((viewModel.getObject(LatLng::class.java, "fav_work_latLng") as LatLng?)?.latitude == 0.0 ||
                (viewModel.getObject(LatLng::class.java, "fav_work_latLng") as LatLng?)?.longitude == 0.0
            ) {
                viewModel.remove("fav_work_latLng")
                viewModel.remove("favourite_work")
            }
        }
    }

    /**
     * Applies the same zero-coordinate rule to fav_home_latLng and favourite_home.
     */
    fun clearHomeFavourite() {
        if (viewModel.getObject(LatLng::class.java, "fav_home_latLng") != null) {
            if ((viewModel.getObject(LatLng::class.java, "fav_home_latLng") as LatLng?)?.latitude == 0.0 ||
                (viewModel.getObject(LatLng::class.java, "fav_home_latLng") as LatLng?)?.longitude == 0.0
            ) {
                viewModel.remove("fav_home_latLng")
                viewModel.remove("favourite_home")
            }
        }
    }

    /**
     * Builds the P_INITIAL home layout. It shows the home views, refreshes the pickup address and
     * attaches the search and favourite click handlers. It then cleans and labels the favourites
     * the same way onResume does.
     */
    fun initFavouriteViews() {
        showHomeViews()

        resolvePickupAddress()

        // whereToTV gets a listener with code 5, while the home and work rows share the listener
        // fields declared above.
        binding.whereToTV.setOnClickListener(DashboardClickListener(this, 5))

        binding.homeIV.setOnClickListener(homeClickListener)
        binding.homeTitleTV.setOnClickListener(homeClickListener)
        binding.addHomeTV.setOnClickListener(homeClickListener)

        binding.workIV.setOnClickListener(workClickListener)
        binding.workTitleTV.setOnClickListener(workClickListener)
        binding.addWorkTV.setOnClickListener(workClickListener)

        clearWorkFavourite()
        clearHomeFavourite()
        if (viewModel.prefs.getString("favourite_home", "") != null) {
            if (viewModel.prefs.getString("favourite_home", "") != "") {
                binding.addHomeTV.text = viewModel.prefs.getString("favourite_home", "")
            } else {
                binding.addHomeTV.setText(getString(R.string.lbl_add_home))
            }
        } else {
            binding.addHomeTV.setText(getString(R.string.lbl_add_home))
        }
        if (viewModel.prefs.getString("favourite_work", "") != null) {
            if (viewModel.prefs.getString("favourite_work", "") != "") {
                Timber.tag("binding.addWorkTV").d("from pref 2")
                binding.addWorkTV.text = viewModel.prefs.getString("favourite_work", "")
            } else {
                Timber.tag("binding.addWorkTV").d("from string 2")
                binding.addWorkTV.setText(getString(R.string.lbl_add_work))
            }
        } else {
            Timber.tag("binding.addWorkTV").d("from string 2")
            binding.addWorkTV.setText(getString(R.string.lbl_add_work))
        }
    }

    /**
     * Passes the SDK's own current location back to setLocation. A null instance skips the call,
     * and exceptions are only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            val cleverTapInstance =
                CleverTapAPI.getDefaultInstance(
                    applicationContext
                )
            cleverTapInstance?.setLocation(cleverTapInstance?.location)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * P_INITIAL builds the home favourites, and P_ASSIGNING shows the destination with a wait
     * message. Every other mode switches to the ongoing layout and fills destination, ETA and
     * status by mode. An exception inside that branch is logged, and the views keep whatever was
     * set before it.
     */
    fun updateRideStatusViews() {
        if (passengerScreenMode != PassengerScreenMode.P_INITIAL) {
            if (passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                updateDestinationLabel()
            } else {
                try {
                    switchToOngoingLayout()

                    // The destination text takes Data.destination_address first, then
                    // Data.userDst, and then the saved SP_C_DESTINATION_ADDRESS.
                    if (Data.destination_address != null) {
                        binding.destinationTV.text = getString(R.string.destination) + ": " + Data.destination_address
                    } else if (Data.userDst != null) {
                        binding.destinationTV.text = getString(R.string.destination) + ": " + Data.userDst
                    } else {
                        binding.destinationTV.text = getString(R.string.destination) + ": " + viewModel.prefs.getString("SP_C_DESTINATION_ADDRESS", "")
                    }

                    if (passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
                        // A zero approxEtaInMillis means no ETA is known, so the generic drop-off
                        // text is shown. Any other value is formatted with
                        // DateOperations.formatTime.
                        val aLong = viewModel.getLong(0L, "approxEtaInMillis")
                        if (aLong != 0L) {
                            binding.reachByTV.text = getString(R.string.est_drop) + ": " + DateOperations.formatTime(aLong)
                        } else {
                            binding.reachByTV.setText(R.string.est_drop_off)
                        }

                        binding.rideStatusTV.setText(R.string.driver_dropping_at_further_destination)

                    } else if (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL) {

                        val aLong = viewModel.getLong(0L, "approxEtaInMillis")
                        if (aLong != 0L) {
                            binding.reachByTV.text =
                                getString(R.string.est_drop) + ": " + DateOperations.formatTime(aLong)
                        } else {
                            binding.reachByTV.setText(R.string.est_drop_off)
                        }

                        // Only isArrived equal to 0 counts as not yet arrived; any other value
                        // shows the arrived text.
                        if (Data.isArrived == 0) {
                            // A usable durationToReach must be non-null, non-empty and not "no" in
                            // any letter case. Even then, a scheduled ride shows its scheduled
                            // time first, and only unscheduled rides show the duration.
                            if ((Data.assignedDriverInfo != null
                                        && Data.assignedDriverInfo?.durationToReach != null
                                        && Data.assignedDriverInfo?.durationToReach?.length != 0)
                                && !Data.assignedDriverInfo?.durationToReach.equals("no", ignoreCase = true)
                            ) {
                                val scheduleBookingID = viewModel.getInt(-1, "SCHEDULE_ID")

                                val scheduleTime = viewModel.scheduleTime

                                // A ride counts as scheduled when SCHEDULE_ID is 0 or more and
                                // scheduleTime is neither empty nor "-1". SCHEDULE_ID -1, the
                                // default, falls through to the duration text.
                                if (scheduleBookingID >= 0
                                    && scheduleTime != null
                                    && scheduleTime != ""
                                    && scheduleTime != "-1"
                                ) {
                                    binding.rideStatusTV.text =
                                        "Your driver will arrive at ".plus(formatTimeOfDay(scheduleTime))
                                    return
                                }

                                binding.rideStatusTV.text =
                                    getString(R.string.driver_reach) + " " + Data.assignedDriverInfo?.durationToReach
                                return
                            }

                            val scheduleBookingID = viewModel.getInt(-1, "SCHEDULE_ID")

                            val scheduleTime = viewModel.scheduleTime

                            if (scheduleBookingID >= 0
                                && scheduleTime != null
                                && scheduleTime != ""
                                && scheduleTime != "-1"
                            ) {
                                // formatTimeOfDay throws ParseException on malformed text. The
                                // catch below logs it, and the status text stays as it was.
                                binding.rideStatusTV.text =
                                    "Your driver will arrive at ".plus(formatTimeOfDay(scheduleTime))
                            } else {
                                binding.rideStatusTV.setText(R.string.driver_will_arrive_soon)
                            }

                        } else {
                            binding.rideStatusTV.setText(R.string.driver_arrived)
                        }
                    } else if (passengerScreenMode == PassengerScreenMode.P_RIDE_END) {

                        binding.reachByTV.hide()
                        binding.rideStatusTV.setText(R.string.rate_ride_alert_title)

                        // The payment-failed flag takes priority. Only isPaymentSuccessful equal
                        // to 1 shows success, and every other value shows payment not done.
                        if (Constants.isPaymentFailed)
                            binding.destinationTV.setText(R.string.payment_not_done)
                        else if (1 == Data.isPaymentSuccessful)
                            binding.destinationTV.setText(R.string.payment_success)
                        else
                            binding.destinationTV.setText(R.string.payment_not_done)
                    } else {
                        // Modes not listed above show the home views, even though
                        // switchToOngoingLayout has already run.
                        showHomeViews()
                    }

                } catch (e: Exception) {
                    Utils.logError(e)
                }
            }

        } else {
            initFavouriteViews()
        }
    }

    /**
     * Used for P_ASSIGNING. It switches to the ongoing layout, shows the wait message and picks
     * the destination in the same order as updateRideStatusViews. The saved address is read
     * through viewModel.getString.
     */
    fun updateDestinationLabel() {

        switchToOngoingLayout()
        binding.rideStatusTV.text = getString(R.string.rider_will_come_soon)

        if (Data.destination_address != null) {
            binding.destinationTV.text = getString(R.string.destination) + ": " + Data.destination_address
        } else if (Data.userDst != null) {
            binding.destinationTV.text = getString(R.string.destination) + ": " + Data.userDst
        } else {
            binding.destinationTV.text = getString(R.string.destination) + ": " + viewModel.getString("SP_C_DESTINATION_ADDRESS", "")
        }

    }

    /**
     * Makes a go-again entry the new destination. It stores the entry's address and LatLng in the
     * Data globals and clears any fixed service type. It then logs the place, labelled "Home"
     * joined directly to the address and signed with Utils.hmacSha256, and opens the map screen.
     */
    override fun onItemClick(item: GoAgainItem) {
        Data.destination_address = item.address
        Data.destinationLatLng = item.latLng
        viewModel.prefs.putString("FIXED_SERVICE_TYPE", "")
        viewModel.cachePlaceLog(
            Utils.getAccessToken(this),
            b.k(Data.customerId),
            b.j(Data.destinationLatLng?.latitude),
            b.j(Data.destinationLatLng?.longitude),
            "Home" + Data.destination_address,
            Utils.hmacSha256(this, getString(R.string.lbl_HMAC_Signature))
        )

        openMapScreen()

    }

    /**
     * Builds one pager fragment for each entry of Data.homeSections, and a null entry still gets a
     * fragment, just without the "hat" argument. A null or empty list only hides the pager area.
     * The indicator and divider appear only for more than two fragments: 3 sections show them and
     * 2 do not.
     */
    private fun setupHomeSections() {
        if (Data.homeSections != null) {
            if (Data.homeSections != null && Data.homeSections!!.size == 0) {
                updateHomeSectionsVisibility()
            } else {
                val fragments = ArrayList<Fragment>()
                for (section in Data.homeSections ?: emptyList()) {
                    val fragment = HomeSectionPagerItemFragment()
                    if (section != null) {
                        val arguments = Bundle()
                        arguments.putParcelable("hat", section)
                        fragment.arguments = arguments
                    }
                    fragments.add(fragment)
                }
                val adapter = HomeSectionPagerAdapter(supportFragmentManager)
                adapter.fragments = fragments
                binding.viewPager.addOnPageChangeListener(HomeSectionPageChangeListener(fragments, this))
                binding.viewPager.adapter = adapter
                try {
                    if (fragments.size > 2) {
                        binding.viewPagerIndicator.visibility = View.VISIBLE
                        binding.viewPagerDividerIV.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Utils.logError(e)
                }
            }
        } else {
            updateHomeSectionsVisibility()
        }
    }

    /**
     * Action 5 runs in every case, and action 4 runs before it only when errMessage contains
     * "SERVER_TIMEOUT".
     */
    fun handleErrorMessage(errMessage: String) {
        if (errMessage.contains("SERVER_TIMEOUT")) {
            // runOnUiThread runs an action at once when already on the UI thread and queues it
            // otherwise. Either way, action 4 precedes action 5.
            runOnUiThread(DelayedAction(this, 4))
        }
        runOnUiThread(DelayedAction(this, 5))

    }

    /**
     * Requests user status again and, when a non-blank NOTIFICATION_KEY_ACCEPTED path is saved,
     * the accepted push info. Both results arrive through the observers attached in onCreate.
     */
    fun refreshRideStatus() {
        Timber.d("DEST_ADDR: %s", Data.destination_address)
        Timber.d("DEST_ADDR: %s", Data.userDst)
        viewModel.getUserStatus(Utils.getAccessToken(this))
        try {
            val path = viewModel.prefs.getString("NOTIFICATION_KEY_ACCEPTED", "")
            if (path != null && !path.isBlank()) {
                viewModel.getAcceptedPushInfo(getString(R.string.upload_drop_approx), Utils.getAccessToken(this), path)
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Redraws from the current state first, then requests user status so the observer can update
     * the views again.
     */
    fun onRideStarted() {
        Timber.d("Cover - RideStatusListener - onStarted")
        updateRideStatusViews()
        viewModel.getUserStatus(Utils.getAccessToken(this))
    }

    /**
     * Only redraws from the current state; no request is made.
     */
    fun onRideArrived() {
        Timber.d("Cover - RideStatusListener - onArrived")
        updateRideStatusViews()
    }

    /**
     * Only redraws; its log text matches onRideStarted.
     */
    fun onRideInProgress() {
        Timber.d("Cover - RideStatusListener - onStarted")
        updateRideStatusViews()
    }

    /**
     * Logs the call and redraws the layout used while a driver is being assigned.
     */
    fun setAssigningDetails() {
        Timber.tag("setAssigningDetails").d("Called 2")
        updateDestinationLabel()
    }

    /**
     * Stores the newest coordinates in the shared Data globals; the priority argument is not read.
     */
    override fun onLocationUpdate(location: Location, priority: Int) {
        Data.latitude = location.latitude
        Data.longitude = location.longitude
    }

    /**
     * This screen supplies no logo view to the base class.
     */
    override fun getLogoImageView(): ImageView? {
        return null
    }

    /**
     * Only logs the location; the Data globals are updated in onLocationUpdate.
     */
    override fun onLocationChanged(location: Location) {
        Timber.tag("onLocationChanged").d(location.toString())
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    /**
     * Unregisters the receiver registered in onResume. The isInitialized check only proves that
     * the receiver was created.
     */
    override fun onPause() {
        super.onPause()
        if (::networkChangeReceiver.isInitialized)
            unregisterReceiver(networkChangeReceiver)

    }

    /**
     * Shows a server-timeout snackbar on R.id.activity_base that stays until dismissed, with
     * DashboardClickListener code 8 as its action. If the layout lacks that id, the null from
     * findViewById fails the non-null View declaration.
     */
    fun showSnackbar() {
        val parentLayout: View = findViewById(R.id.activity_base)

        val errorSnackbar = Snackbar.make(parentLayout, parentLayout.resources.getText(R.string.msg_server_timeout_error), Snackbar.LENGTH_INDEFINITE)
        val delayedAction = DashboardClickListener(this, 8)
        errorSnackbar.setAction(R.string.snack_bar_btn_text, delayedAction)
        val color = ContextCompat.getColor(this, R.color.colorError)
        errorSnackbar.setActionTextColor(color)
        errorSnackbar.show()
    }

    /**
     * Reads the new intent directly, because the activity's intent property still holds the
     * launching intent unless setIntent is called. The pending URI and handleDeepLink steps match
     * those in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deepLink = intent.extras?.getString("noti_deeplink")
        if (deepLink != null && !deepLink.isBlank()) {
            setPendingUri(Uri.parse(deepLink))
        }
        handleDeepLink()
    }

    /**
     * The first press sets exitPending, shows a toast and posts DelayedAction code 0 to run after
     * 2000 ms on the current looper. A press while exitPending is true runs super's back handling,
     * then starts the home launcher in a new task.
     */
    override fun onBackPressed() {
        if (exitPending) {
            super.onBackPressed()
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            return
        }
        exitPending = true
        Toast.makeText(this, "Please tap BACK again to exit", Toast.LENGTH_SHORT).show()
        Handler().postDelayed(DelayedAction(this, 0), 2000)
    }

    /**
     * The first call creates the adapter and sets a worm indicator, a simple transform, cycle
     * direction 0, a 4 second scroll and the learn-more listener. Lists of two or more items turn
     * on infinite cycling and the indicator. One item, or an empty list, turns cycling off and
     * fixes a 16:9.5 height ratio, and a null list throws at data!!.
     */
    fun setAnnouncements(data: List<AnnouncementSliderItem?>?) {

        if (announcementAdapter == null) {

            announcementAdapter = AnnouncementBoardAdapter(this)
            binding.announcementBoard.setSliderAdapter(announcementAdapter!!)
            binding.announcementBoard.setIndicatorAnimation(IndicatorAnimationType.WORM)
            binding.announcementBoard.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            binding.announcementBoard.setAutoCycleDirection(0)
            binding.announcementBoard.setScrollTimeInSec(4)
            announcementAdapter!!.learnMoreListener = AnnouncementLearnMoreListener(this)
        }

        binding.announcementBoard.visibility = View.VISIBLE

        // Three slides, for example, cycle every 4 seconds, while the single default slide from
        // showDefaultAnnouncement takes the else branch.
        if (data!!.size > 1) {

            announcementAdapter!!.items = data
            announcementAdapter!!.notifyDataSetChanged()
            binding.announcementBoard.pagerIndicator.visibility = View.VISIBLE
            binding.announcementBoard.setInfiniteAdapterEnabled(true)
            binding.announcementBoard.startAutoCycle()
        } else {
            binding.announcementBoard.pagerIndicator.visibility = View.GONE
            announcementAdapter!!.items = data
            announcementAdapter!!.notifyDataSetChanged()
            binding.announcementBoard.setInfiniteAdapterEnabled(false)

            try {
                val params =
                    binding.announcementBoard.layoutParams as ConstraintLayout.LayoutParams
                // The cast expects a ConstraintLayout parent. Any other parent throws
                // ClassCastException, which is logged, and the size stays unchanged.
                params.dimensionRatio = "H,16:9.5"
                binding.announcementBoard.layoutParams = params
                binding.announcementBoard.requestLayout()
            } catch (ex: Exception) {
                Utils.logError(ex)

            }
        }

        // The shimmer placeholder is hidden once items are set, whatever their count.
        binding.announcementBoardShimmer.hide()
    }

    /**
     * Skipped in P_INITIAL. Otherwise it reads the app icon list cached under Data.APP_ICONS_JSON
     * and finds entries whose serviceId equals Data.serviceType. The first vehicle with carType
     * equal to Data.defaultCarType and a non-blank carImage is loaded into vehicleIV, then the
     * method returns. No cache, no match or a blank image leaves the view unchanged.
     */
    fun loadVehicleImage() {
        if ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL) {
            return
        }
        val data = viewModel.prefs.getString(Data.APP_ICONS_JSON, null)
            ?.let { Gson().fromJson<List<AppIconResponse>>(it, object : TypeToken<List<AppIconResponse>>() {}.type) }
        if (data != null) {
            for (mydata in data) {
                if (mydata.serviceId == Data.serviceType) {
                    val info: List<VehicleInformation>? = mydata.vehicleInfo
                    if (info != null) {
                        for (each in info) {
                            if (each != null && each.carType == Data.defaultCarType && !each.carImage.isBlank()) {
                                Picasso.get()
                                    .load(each.carImage)
                                    .into(binding.vehicleIV, null)
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty sections hide the pager, indicator and divider, and more than two show all
     * three. One or two sections show the pager and divider but leave the indicator unchanged, so
     * 2 sections after an earlier hide keep it hidden.
     */
    fun updateHomeSectionsVisibility() {
        if (Data.homeSections == null || Data.homeSections!!.size == 0) {
            binding.viewPager.hide()
            binding.viewPagerIndicator.hide()
            binding.viewPagerDividerIV.hide()
        } else {
            if (Data.homeSections != null && Data.homeSections!!.size > 2) {
                binding.viewPager.show()
                binding.viewPagerIndicator.show()
                binding.viewPagerDividerIV.show()
            } else {
                binding.viewPager.show()
                binding.viewPagerDividerIV.show()
            }

        }
    }

    /**
     * Hides every ongoing-ride view and stops the Lottie animation before hiding it. It then sets
     * the pager area by section count, shows the search and favourite rows and resets the badge
     * count to 0. The go-again title and list hidden by switchToOngoingLayout are not shown again
     * here.
     */
    fun showHomeViews() {
        binding.ongoingTV.hide()
        binding.vehicleIV.hide()
        binding.rideStatusTV.hide()
        binding.destinationTV.hide()
        binding.reachByTV.hide()
        binding.ongoingRideArrowIV.hide()
        binding.ongoingLottie.cancelAnimation()
        binding.ongoingLottie.hide()

        updateHomeSectionsVisibility()

        binding.whereToTV.visibility = View.VISIBLE
        binding.homeIV.visibility = View.VISIBLE
        binding.homeTitleTV.visibility = View.VISIBLE
        binding.addHomeTV.visibility = View.VISIBLE
        binding.line.visibility = View.VISIBLE
        binding.workIV.visibility = View.VISIBLE
        binding.workTitleTV.visibility = View.VISIBLE
        binding.addWorkTV.visibility = View.VISIBLE

        Constants.badgeCount = 0
    }

    /**
     * Hides the home rows, pager and go-again list, and shows the ongoing views. It plays a Lottie
     * animation from a raw resource id, reloads the vehicle image and makes each ongoing view open
     * ride detail. Every call sets the tap listeners again, replacing the earlier ones.
     */
    fun switchToOngoingLayout() {
        binding.viewPager.hide()
        binding.viewPagerIndicator.hide()
        binding.viewPagerDividerIV.hide()
        binding.whereToTV.hide()
        binding.homeIV.hide()
        binding.homeTitleTV.hide()
        binding.addHomeTV.hide()
        binding.line.hide()
        binding.workIV.hide()
        binding.workTitleTV.hide()
        binding.addWorkTV.hide()
        binding.goAgainTitleTV.hide()
        binding.goAgainRv.hide()

        binding.ongoingTV.show()
        binding.vehicleIV.show()
        binding.rideStatusTV.show()
        binding.destinationTV.show()
        binding.reachByTV.show()
        binding.ongoingRideArrowIV.show()

        binding.ongoingLottie.show()
        binding.ongoingLottie.setAnimation(2131886140)
        binding.ongoingLottie.playAnimation()

        loadVehicleImage()


        binding.ongoingTV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })

        binding.vehicleIV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })

        binding.rideStatusTV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })

        binding.destinationTV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })

        binding.reachByTV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })

        binding.ongoingRideArrowIV.setOnTapListener(fun() {
            gotoRideDetail(null)
        })
    }

    /**
     * A schedulable value of exactly "1" shows a two-button sheet that offers scheduling, handled
     * by NoDriverAvailableListener1. Any other value, or a missing key, shows a one-button sheet
     * handled by NoDriverAvailableListener2. The sheet is not cancelable, and any exception, such
     * as show failing after state was saved, is dropped, so no sheet appears.
     */
    fun showNoDriverPopup(jsonResObj: JSONObject) {

        try {
            val bottomSheetFragment: DialogFragment

            if (jsonResObj.has("schedulable")
                && jsonResObj.getString("schedulable") == "1") {
                bottomSheetFragment = BottomSheetDialogMaster(
                    BottomSheetType.TYPE_TWO(
                        getString(R.string.ride_could_not_booked),
                        getString(R.string.driver_not_found_but_schedulable),
                        getString(R.string.ride_not_found_schedule_button),
                        getString(R.string.okay)
                    ), NoDriverAvailableListener1(this), viewModel
                )

            } else {
                bottomSheetFragment = BottomSheetDialogMaster(
                    BottomSheetType.TYPE_TWO(
                        "No Driver Available",
                        "We are unable to serve you right now",
                        getString(R.string.okay),
                        null
                    ), NoDriverAvailableListener2(this), viewModel
                )
            }
            bottomSheetFragment.setCancelable(false)
            bottomSheetFragment.show(
                this.supportFragmentManager,
                "TAG"
            )

        } catch (e: Exception) {
        }


    }

    /**
     * Shows the finished-ride state in the ongoing layout: the terminate message, payment success
     * and no ETA row.
     */
    fun showRideCompletedState() {
        switchToOngoingLayout()

        binding.rideStatusTV.setText(R.string.terminate_msg)
        binding.destinationTV.text = getString(R.string.payment_success)
        binding.reachByTV.hide()

    }

    /**
     * Saves the destination and pickup text to preferences, marks search inactive and resets
     * Data.defaultCarType to 3 and Data.onPauseTime to 0. It then starts the map screen with
     * FETCH_PICKUP_ADDRESS set to true.
     */
    fun openMapScreen() {
        viewModel.putString("dest_loc", Data.destination_address)
        viewModel.putString("SP_PICKUP_ADDRESS", Data.pickup_address)
        SearchActivityNew.isSearchActive = false

        Data.defaultCarType = 3
        Data.onPauseTime = 0L
        val intent = Intent(this, MapScreenActivity::class.java)
        intent.putExtra("FETCH_PICKUP_ADDRESS", true)
        startActivity(
            intent
        )
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    fun onServiceTypeSelected(type: Int?, serviceType: String?) {

        // Type 2 marks the ride as scheduled. Any other value, null included, clears the flag.
        Constants.isScheduledRide = type == 2

        navigateToRideFlow(serviceType)
    }

    /**
     * Saves the chosen service type first. In any mode but P_INITIAL it goes straight to the map
     * screen. In P_INITIAL it clears the destination and saved dest_loc, then opens place search.
     */
    fun navigateToRideFlow(service: String?) {
        viewModel.putString("FIXED_SERVICE_TYPE", service)
        if (passengerScreenMode != PassengerScreenMode.P_INITIAL) {
            val intent = Intent(this, MapScreenActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            Data.destination_address = ""
            Data.destinationLatLng = null
            viewModel.putString("dest_loc", Data.destination_address)
            val searchPlaceListIntent = Intent(this, SearchActivityNew::class.java)
            startActivity(searchPlaceListIntent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }


    companion object {
        /**
         * Obtained once when the companion object is initialized, and shared by every instance of
         * this activity.
         */
        val brarotroRtc: BrarotroRTC = BrarotroRTC.getInstance()

        @JvmStatic
        fun showDefaultAnnouncement(activity: DashboardActivity) {
            val dashboardActivity = activity
            dashboardActivity.setAnnouncements(
                listOf(
                    AnnouncementSliderItem(
                        "https://www.rides.example/blog/home.html",
                        "",
                        "",
                        2131230862,
                        2131230861,
                        -1
                    )
                )
            )
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun formatTimeOfDay(time: String?): String {
            if (time == "" || time == "-1") return ""
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val sdf2 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            return sdf.parse(time)?.let { sdf2.format(it) } ?: ""
        }

    }

}
