/*
 * Holds the shared base for the app's screens: locale setup, observers on app-wide push and
 * force-logout LiveData, dialog helpers, navigation shortcuts, deep-link routing and analytics
 * events. Push messages arrive as JSON strings on CustomerApp.pushMessageLiveData and go through
 * handlePushMessage, which reads the flag and forwards it to whichever MapScreenActivity or
 * DashboardActivity the caller passed, so a null reference skips that screen's part.
 * CustomerApp.screenMode, Data and Constants act as shared state that the push handler,
 * updateEngagementState, checkPaymentInfoAccess and getScreenModeName all read or write.
 * Subclasses supply setupView, which runs on every resume, and getLogoImageView. The progress and
 * alert helpers each keep one dialog in a field and replace it on every call.
 */
package com.vallabex.presenter.view.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.HomeSection
import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse
import com.vallabex.databinding.CustomMessageDialogBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.LocaleHelper
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.showToast
import com.vallabex.presenter.model.PushFlags
import com.vallabex.presenter.view.CommonWebView
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.AboutUsActivity
import com.vallabex.presenter.view.drawer_menu.PromoCodeActivity
import com.vallabex.presenter.view.drawer_menu.ShareActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.maps.ChooseDriver
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.maps.MessageRunnable
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.splash.SplashNewActivity
import com.vallabex.presenter.viewmodel.BaseViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

/**
 * Base class for all Activities from BaseActivity, so that the common functionality like
 * NetworkState, Font, Global Data Members can be inherited from it.
 */
@AndroidEntryPoint
abstract class BaseActivity: Hilt_BaseActivity() {

    /**
     * Lazily cast once on first use. It is the same CustomerApp object that the rest of the class
     * reaches through repeated `application as CustomerApp` casts.
     */
    private val MYAPP by lazy { application as CustomerApp }
    val baseViewModel: BaseViewModel by viewModels()
    /**
     * Injected by Hilt and handed to Data.clearDataOnLogout at logout. The URL reads and writes in
     * this class go through baseViewModel.prefs instead.
     */
    @Inject
    lateinit var basePrefs : Prefs
    /**
     * Holds at most one progress dialog. dismissProgressDialog sets it back to null, so the next
     * showProgressDialog builds a fresh one.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Shared by showAlertPopup and showAlertPopupWithAction. A call to either one dismisses and
     * replaces whatever popup the other left showing.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Kept so that a second showPlayServicesError call can dismiss the earlier dialog before it
     * builds a new one.
     */
    private var playServicesErrorDialog: AlertDialog? = null
    /**
     * Replaced with a newly built and connected client on every requestEnableLocation call.
     */
    var googleApiClient: GoogleApiClient? = null
    /**
     * Links the settings resolution started in requestEnableLocation to the check in
     * onActivityResult. Both places must use the same value.
     */
    private val GPS_REQUEST_CODE = 199

    /**
     * Runs both locale calls before super.onCreate and before any view that subclasses inflate in
     * their own onCreate. The Utils.getLocale call comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val language = Locale.getDefault().language
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, language))
        LocaleHelper.setLocale(this, Utils.getLocale(this))

        // These three screens get no observer here. In the remaining screens, handlePushMessage
        // runs with both screen arguments null, so only branches that don't touch those screens
        // take effect, such as the 413 sheet or storing a message under "message1".
        if (this !is DashboardActivity && this !is MapScreenActivity && this !is ChooseDriver) {
            (application as CustomerApp).pushMessageLiveData.observe(this, Observer { message ->
                message?.let {
                    // handlePushMessage posts null back to the LiveData first. The null reaches
                    // observers again, and the let skips it, so each message is handled only once.
                    handlePushMessage(it, null, null)
                }
            })
        }
        // Registered after super.onCreate. Observing with `this` as the owner ties the
        // subscription to this activity's lifecycle.
        super.onCreate(savedInstanceState)
        (application as CustomerApp).forceLogoutLiveData.observe(this, Observer { forceLogout ->
            if (forceLogout == true) {
                // The flag is reset to false right after logout. Without that reset, other
                // observing activities, or this one after re-subscribing, would see true again and
                // log out again.
                logoutAndResetUrls()
                (application as CustomerApp).forceLogoutLiveData.value = false
            }
        })

    }

    /**
     * Only the GPS settings resolution result matters here. All other request codes pass through
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the system location dialog closes every activity in this task affinity, so
        // the app cannot continue without GPS.
        if (requestCode == GPS_REQUEST_CODE && resultCode == RESULT_CANCELED) {
            showToast("GPS permission is required")
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        finish()
        // Uses raw resource ids for the exit animation instead of R.anim names.
        overridePendingTransition(2130772029, 2130772032)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Parses the pushed JSON, picks a branch by its integer "flag", and calls into whichever
     * screen reference is non-null. Any JSON error is caught and logged and nothing else happens:
     * malformed text, a missing "message" or "wait_time", or a wrong type.
     */
    fun handlePushMessage(message: String, mapScreenActivity: MapScreenActivity?, dashboardActivity: DashboardActivity?) {
        Timber.tag("BaseActivity").d("passengerScreenMode = ${MYAPP.screenMode.name}")
        Timber.tag("BaseActivity").d("message = $message")
        // Clears the LiveData value before handling, so re-subscribing observers don't replay this
        // message.
        MYAPP.pushMessageLiveData.postValue(null)

        try {
            // An empty message skips parsing entirely. Other non-JSON text throws in the
            // JSONObject constructor and lands in the catch.
            if (message != "") {
                val jsonObj = JSONObject(message)
                // A payload without "flag" gets this value, which none of the literal branches
                // below handle, so nothing happens for it.
                val flag = if (jsonObj.has("flag")) jsonObj.getInt("flag") else -99998 // Default to an unregistered value
                Timber.tag("PushFlags").d(flag.toString())
                when (flag) {
                    PushFlags.RIDE_ACCEPTED.value -> {
                        mapScreenActivity?.dismissRideSheets()
                        mapScreenActivity?.updateFareAndDestination()
                        dashboardActivity?.refreshRideStatus()
                    }
                    PushFlags.BACK_TO_BACK_RIDE_ENDED.value -> {
                        mapScreenActivity?.resetDriverSession()
                    }
                    PushFlags.MSG_NOTIFICATION.value -> {
                    }
                    PushFlags.EMAIL_VERIFIED.value -> {
                    }
                    PushFlags.PAYMENT_SUCCESS_DURING_RIDE_COMPLETION.value -> {
                        // Only acts when the admin payment method was selected.
                        // PAYMENT_COMPLETED_BY_ADMIN below does the same work with no such check.
                        if (Constants.selectedPaymentMethod == PaymentMethod.ADMIN_PAYMENT) {
                            // Setting 1 makes getScreenModeName report REVIEW rather than PAYMENT
                            // while the mode is P_RIDE_END.
                            Data.isPaymentSuccessful = 1
                            mapScreenActivity?.showReviewBottomSheet()
                            dashboardActivity?.updateRideStatusViews()
                        }
                    }
                    // Matches the PushFlags constant and also the raw value 102.
                    PushFlags.PAID_BY_EBL.value, 102 -> {
                    }
                    PushFlags.PAYMENT_ERROR_DURING_RIDE_COMPLETION.value -> {
                        val errorMessage = jsonObj.getString("message")
                    }
                    PushFlags.DRIVER_ARRIVED.value -> {
                        mapScreenActivity?.onDriverArrived()
                        dashboardActivity?.onRideArrived()
                    }
                    PushFlags.RIDE_STARTED.value -> {
                        mapScreenActivity?.refreshRouteForMode(0)
                        dashboardActivity?.onRideInProgress()
                    }
                    PushFlags.FORCE_STATE_CHANGE.value -> {
                        mapScreenActivity?.refreshUi()
                    }
                    PushFlags.CHANGE_LOCATION_PUSH.value -> {
                        val changeMessage = jsonObj.getString("message")
                        mapScreenActivity?.clearMap()
                    }
                    PushFlags.RIDE_ENDED.value -> {
                        dashboardActivity?.onRideStarted()
                        mapScreenActivity?.handleJsonOnUiThread(jsonObj)
                    }
                    PushFlags.UNAUTHORIZED_RIDE.value -> {
                        dashboardActivity?.onRideStarted()
                        mapScreenActivity?.handleJsonResult(jsonObj)
                    }
                    PushFlags.START_WAIT.value -> {
                        val time = jsonObj.getLong("wait_time")
                        val pass = MYAPP.screenMode
                    }
                    PushFlags.END_WAIT.value -> {
                        val time = jsonObj.getLong("wait_time")
                        val pass = MYAPP.screenMode
                    }
                    PushFlags.SPLIT_FARE_REQUEST.value -> {
                        // The call flag is set only when a map screen reference was passed.
                        // Screens that pass null leave it unchanged.
                        mapScreenActivity?.let {
                            MyFirebaseMessagingService.callActive = true
                        }
                    }

                    PushFlags.RIDE_REJECTED_BY_DRIVER.value -> {
                        // The screen mode moves to P_RIDE_END only when a dashboard reference is
                        // present. With only a map screen, the mode stays as it was.
                        dashboardActivity?.let {
                            MYAPP.screenMode = PassengerScreenMode.P_RIDE_END
                            it.showRideCompletedState()
                        }
                        mapScreenActivity?.refreshRouteForMode(1)
                    }

                    PushFlags.NO_DRIVERS_AVAILABLE.value -> {
                        mapScreenActivity?.onAssigningEvent(jsonObj)
                        dashboardActivity?.showNoDriverPopup(jsonObj)
                    }

                    PushFlags.DEFAULTER.value -> {
                    }

                    PushFlags.DRIVER_HIT_COLLECT_CASH.value -> {
                        Timber.tag("DriverHitCashCollect").d(Data.serviceType.toString())
                        mapScreenActivity?.restoreScreenMode()
                    }

                    PushFlags.CHANGE_STATE.value -> {
                        dashboardActivity?.setAssigningDetails()
                        mapScreenActivity?.drawSavedRoute()
                    }

                    PushFlags.DISPLAY_MESSAGE.value -> {
                        val messageText = jsonObj.getString("message")
                        // With no map screen, the text is saved under "message1" in prefs instead
                        // of shown, leaving it for code that reads that key later.
                        if (mapScreenActivity != null) {
                            mapScreenActivity.runOnUiThread(MessageRunnable(1, mapScreenActivity, messageText))
                        } else {
                            baseViewModel.prefs.putString("message1", messageText)
                        }
                    }

                    PushFlags.PROMO.value -> {
                        val messageText = jsonObj.getString("message")
                        if (mapScreenActivity != null) {
                            mapScreenActivity.runOnUiThread(MessageRunnable(1, mapScreenActivity, messageText))
                        } else {
                            baseViewModel.prefs.putString("message1", messageText)
                        }
                    }

                    PushFlags.SMOOTH_ANIMATION_DRIVER.value -> {
                        // Whether the map moves is decided by the screen mode and the driver id
                        // inside handleDriverPing. The telemetry event is sent either way.
                        handleDriverPing(mapScreenActivity, jsonObj)
                    }

                    PushFlags.PAYMENT_COMPLETED_BY_ADMIN.value -> {
                        Data.isPaymentSuccessful = 1
                        mapScreenActivity?.showReviewBottomSheet()
                        dashboardActivity?.updateRideStatusViews()
                    }

                    // A raw flag with no PushFlags constant. It shows the schedule clash sheet no
                    // matter which screen references were passed.
                    413 -> {
                        showScheduleClashSheet()
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Called from onResume, so it runs on every return to the screen. Implementations must cope
     * with being run more than once.
     */
    abstract fun setupView()

    /**
     * Rebinds the logo click and reruns setupView on every resume, not just once after creation.
     */
    override fun onResume() {
        super.onResume()
        Timber.tag("ActivityName").d("onResume: $localClassName")
        // Returning null from getLogoImageView means no logo click handling.
        getLogoImageView()?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_down_transaction, R.anim.slide_past_up_transition)
        }

        setupView()
    }

    /**
     * The view that closes the screen with a slide animation when tapped, or null when the screen
     * has none.
     */
    abstract fun getLogoImageView(): ImageView?

    fun getNetworkState(): String? {
        // Null when there is no active network, when the network reports no subtype name, or when
        // the task fails.
        var state: String? = null
        // Reads the network info on the calling thread. Only the subtypeName read runs on the new
        // thread.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val mFutureTask = FutureTask<String?> { networkInfo?.subtypeName }

        // get() blocks until the thread finishes, so the caller waits just as with a direct read.
        val mBackgroundThread = Thread(mFutureTask)
        mBackgroundThread.start()
        try {
            state = mFutureTask.get()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Utils.logError(e)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            Utils.logError(e)
        }

        return state
    }

    /** The phone's public address from the public-address lookup, or null when it failed. */
    suspend fun getIpAddress(): String? =
        ((application as CustomerApp).repo.getPublicIp().last() as? DataState.SUCCESS)?.data?.trim()

    /**
     * Does nothing when cleverTapApi is null. Exceptions thrown by the push are logged and not
     * rethrown.
     */
    fun pushCleverTapEvent(eventName: String) {
        val app = application as CustomerApp
        try {
            app.cleverTapApi?.pushEvent(eventName)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Only eventName and dataMap reach the push. The bundle argument is not read here.
     */
    fun pushCleverTapEventWithData(eventName: String, dataMap: Map<String, Any?>?, bundle: Bundle?) {
        (application as CustomerApp).cleverTapApi?.pushEvent(eventName, dataMap)
    }

    /**
     * Pushes the driver's location to CleverTap.
     * Expects a JSONObject with latitude, bearing and longitude keys.
     */
    fun sendDriverLocationUpdate(jsonObj: JSONObject) {
        // getDouble throws if a key is missing or not numeric. The catch then logs it, and no
        // event is pushed.
        try {
            val map = HashMap<String, Any?>()
            map["latitude"] = jsonObj.getDouble("latitude")
            map["bearing"] = jsonObj.getDouble("bearing")
            map["longitude"] = jsonObj.getDouble("longitude")
            pushCleverTapEventWithData("DRIVER_LOCATION_UPDATE", map, null)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Logout handling: preserves BASE_URL and SCHEDULE_URL,
     * clears session data and navigates to splash while restoring the preserved URLs.
     */
    fun logoutAndResetUrls() {
        // Both URLs are read before Data.clearDataOnLogout and written back after it. Whatever
        // that call removes, the two keys end up holding their earlier values, or the defaults if
        // they were unset.
        try {
            // preserve base urls
            val preservedBaseUrl = baseViewModel.prefs.getString("BASE_URL", "https://api.velmora.example/")
            val preservedScheduleUrl = baseViewModel.prefs.getString("SCHEDULE_URL", "https://scheduled-ride.api.velmora.example/")

            // clear stored data and navigate to splash
            Data.clearDataOnLogout(basePrefs)
            // The finish, the splash start and the transition are posted to the UI thread. The URL
            // restore below runs on the calling thread and does not wait for them.
            runOnUiThread {
                finish()
                startActivity(Intent(this, SplashNewActivity::class.java))
                overridePendingTransition(R.anim.slide_up_transaction, R.anim.slide_down_transaction)
            }

            // restore preserved urls
            baseViewModel.prefs.putString("BASE_URL", preservedBaseUrl)
            baseViewModel.prefs.putString("SCHEDULE_URL", preservedScheduleUrl)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    fun openAboutUs() {
        startActivity(Intent(this, AboutUsActivity::class.java))
        overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
    }

    fun openPaymentInfo() {
        startActivity(Intent(this, PaymentInfoActivity::class.java))
        overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
    }

    /**
     * Sets RESTRICT_DETAILED_OPTIONS to false and passes the home flag through for
     * PaymentInfoActivity to read.
     */
    fun openPaymentInfoFromHome(isFromHomeActivity: Boolean) {
        startActivity(
            Intent(this, PaymentInfoActivity::class.java)
                .putExtra("RESTRICT_DETAILED_OPTIONS", false)
                .putExtra("isFromHomeActivity", isFromHomeActivity),
        )
        overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
    }

    /**
     * Sends the chosen card type as "card_type". A null cleverTapApi sends nothing.
     */
    fun sendPaymentSwitchEvent(cardTypeValue: String) {
        try {
            val map = HashMap<String, Any?>()
            map["card_type"] = cardTypeValue
            MYAPP.cleverTapApi?.pushEvent("PAYMENT_SWITCH", map)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Non-cancelable, so the button is the only way to close it. The button dismisses first and
     * then calls onItemClick with a null view.
     */
    fun showPaymentResultDialog(title: String, message: String, isSuccess: Boolean, onItemClick: View.OnClickListener) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.PaymentDialog)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_payment_success, null, false)
        builder.setView(dialogView).setCancelable(false)
        val dialog = builder.create()
        // The window is read right after create(), before show(), to set the animation and the dim
        // level.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.attributes.dimAmount = Data.DIALOG_DIM_AMOUNT
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val paymentTitle = dialogView.findViewById<TextView>(R.id.payment_title)
        val confirmationMessage = dialogView.findViewById<TextView>(R.id.confirmation_message)
        val successMessage = dialogView.findViewById<TextView>(R.id.success_message)
        val imageView = dialogView.findViewById<ImageView>(R.id.payment_img)
        imageView.setImageDrawable(
            resources.getDrawable(
                if (isSuccess) R.drawable.ic_blue_tick else R.drawable.credit_failed
            )
        )
        val proceedButton = dialogView.findViewById<Button>(R.id.proceed_btn)
        paymentTitle.text = title
        successMessage.text = message
        // The success flag drives the icon, the status text, its color and the button label
        // together. For example, false gives the failure icon, "Payment Failed" in the red tone
        // and "Dismiss".
        confirmationMessage.text = if (isSuccess) "Payment Successful" else "Payment Failed"
        confirmationMessage.setTextColor(Color.parseColor(if (isSuccess) "#649146" else "#c84a3c"))
        proceedButton.text = if (isSuccess) "Proceed" else "Dismiss"

        proceedButton.setOnClickListener {
            dialog.dismiss()
            onItemClick.onClick(null)
        }
        dialog.show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // On API 31 and above, reports the notification click to CleverTap with this intent's
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MYAPP.cleverTapApi?.pushNotificationClickedEvent(intent.extras)
        }
    }

    /**
     * Connects a location API client and then checks the device settings against a high-accuracy
     * request. When the settings can be fixed, it opens the system resolution dialog with
     * GPS_REQUEST_CODE, and onActivityResult handles a cancel.
     */
    fun requestEnableLocation() {
        // adding google api
        val builder = GoogleApiClient.Builder(this).addApi(LocationServices.API)
            .addConnectionCallbacks(
                object : GoogleApiClient.ConnectionCallbacks {
                    // Reconnects through the field, so it acts on whichever client was built last.
                    override fun onConnectionSuspended(i: Int) {
                        googleApiClient?.connect()
                    }

                    override fun onConnected(bundle: Bundle?) {
                    }
                })
            .addOnConnectionFailedListener(object : GoogleApiClient.OnConnectionFailedListener {
                override fun onConnectionFailed(connectionResult: ConnectionResult) {
                }
            })
        googleApiClient = builder.build().also { it.connect() }

        // Asks for updates every 30 s, accepting them as often as every 5 s, at high accuracy. The
        // request is only used for the settings check below.
        val mLocationRequest2 = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY) // its for high accuracy
            .setInterval(30 * 1000L)
            .setFastestInterval(5000) // its in milli sec

        val locationSettingRequest = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest2)
        locationSettingRequest.setAlwaysShow(true)

        val locationSettingsResponseTask = LocationServices.getSettingsClient(this)
            .checkLocationSettings(locationSettingRequest.build())
        locationSettingsResponseTask.addOnCompleteListener(OnCompleteListener<LocationSettingsResponse> { task ->
            try {
                // getResult rethrows the task failure as ApiException, which routes it to the
                // status-code switch. A success response needs no action.
                val response = task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                when (e.statusCode) {
                    // Opens the system location-settings dialog. Its result comes back to
                    // onActivityResult under GPS_REQUEST_CODE.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvableApiException = e as ResolvableApiException
                        resolvableApiException.startResolutionForResult(
                            this@BaseActivity, GPS_REQUEST_CODE
                        )
                    } catch (ex: IntentSender.SendIntentException) {
                        ex.printStackTrace()
                        Utils.logError(ex)
                    }

                    // Settings that cannot be changed are left as they are, and no dialog is
                    // shown.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                }
            }
        })
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task, so the splash screen
     * becomes the only one.
     */
    fun restartAppWithSplash() {
        Timber.d("restartAppWithSplashActivity called")
        val intent = Intent(this, SplashNewActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
        finish()
        overridePendingTransition(2130772006, 2130772007)
    }

    /**
     * Stores the deep-link uri on the application, where handleDeepLink reads it. Passing null
     * marks it as consumed.
     */
    fun setPendingUri(uri: Uri?) {
        MYAPP.uri = uri
    }

    /**
     * Converts the numeric code with Utils.convertPaymentCode and stores the result on the
     * application as the payment method.
     */
    fun applyPaymentCode(code: Int) {
        MYAPP.setPaymentMethod(Utils.convertPaymentCode(code))
    }

    /**
     * Opens a sheet for editing the stored BASE_URL and SCHEDULE_URL. Each field is checked on
     * every keystroke, and the update button is disabled while the edited field fails the pattern.
     */
    fun showDevSetting() {
        val devSettingDialog = BottomSheetDialog(this, R.style.DialogStyle)
        val dialogView = layoutInflater.inflate(R.layout.dialog_dev_options, null)
        val baseUrlParent = dialogView.findViewById<TextInputLayout>(R.id.base_url_parent)
        val baseUrlField = dialogView.findViewById<TextInputEditText>(R.id.base_url_field)
        val scheduleUrlParent = dialogView.findViewById<TextInputLayout>(R.id.schedule_url_parent)
        val scheduleUrlField = dialogView.findViewById<TextInputEditText>(R.id.schedule_url_field)
        val updateBtn = dialogView.findViewById<Button>(R.id.update_btn)
        val cancelBtn = dialogView.findViewById<View>(R.id.close_btn)
        devSettingDialog.setCancelable(true)
        baseUrlField.setText(baseViewModel.prefs.getString("BASE_URL", "https://api.velmora.example/").toString())
        scheduleUrlField.setText(baseViewModel.prefs.getString("SCHEDULE_URL", "https://scheduled-ride.api.velmora.example/"))
        // Tapping a field empties it. The empty text then triggers the watcher, which shows the
        // error and disables the update button.
        baseUrlField.setOnClickListener {
            baseUrlField.setText("")
        }

        scheduleUrlField.setOnClickListener {
            scheduleUrlField.setText("")
        }

        baseUrlField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not implemented
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var enteredUrl = s.toString()
                val pattern: Pattern = Pattern.compile("^https?:\\/\\/(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+.~#?&//=]*)/$")
                val isUrl = pattern.matcher(enteredUrl).matches()
                if (isUrl) {
                    baseUrlParent.error = null
                    updateBtn.isEnabled = true
                } else {
                    baseUrlParent.error = "Not A Valid URL"
                    updateBtn.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        scheduleUrlField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not implemented
            }

            // Same pattern as the base field. Both watchers toggle the same update button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var enteredUrl = s.toString()
                val pattern: Pattern = Pattern.compile("^https?:\\/\\/(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+.~#?&//=]*)/$")
                val isUrl = pattern.matcher(enteredUrl).matches()
                if (isUrl) {
                    scheduleUrlParent.error = null
                    updateBtn.isEnabled = true
                } else {
                    scheduleUrlParent.error = "Not A Valid URL"
                    updateBtn.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        updateBtn.setOnClickListener {
            // Both field values are copied into locals before the coroutine starts. The prefs are
            // written right after launch and do not wait for deleteTableData to finish.
            val dataBaseViewModel: BaseViewModel = baseViewModel
            val passengerApi: String = baseUrlField.text.toString()
            val scheduleApi: String = scheduleUrlField.text.toString()
            lifecycleScope.launch {
                dataBaseViewModel.deleteTableData()
            }

            baseViewModel.putString("SCHEDULE_URL", scheduleApi)
            baseViewModel.putString("BASE_URL", passengerApi)

            devSettingDialog.dismiss()
        }

        cancelBtn.setOnClickListener {
            devSettingDialog.dismiss()
        }

        devSettingDialog.setContentView(dialogView)
        devSettingDialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(
            android.R.color.transparent
        )
        devSettingDialog.show()
    }

    fun showPlayServicesError() {
        try {
            // Dismiss existing dialog if showing
            playServicesErrorDialog?.let {
                if (it.isShowing) it.dismiss()
            }

            val builder = AlertDialog.Builder(this)
            builder.setTitle("Google Play Services Error")
            builder.setCancelable(false)
            builder.setMessage("Google Play services not found or outdated. Please install Google Play Services?")
            // OK opens the Play Store listing for the services package through an ACTION_VIEW
            // intent. Cancel only closes the dialog.
            builder.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            builder.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            playServicesErrorDialog = builder.create()
            playServicesErrorDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.logError(e)
        }
    }

    /**
     * When a dialog is already showing, it is dismissed and the field set to null, so a new one is
     * built. An existing one that isn't showing is reused, and only its text is updated.
     */
    fun showProgressDialog(message: String) {
        try {
            // Dismiss existing dialog if showing
            progressDialog?.let {
                if (it.isShowing) dismissProgressDialog()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        try {
            // Skips the work when the activity is finishing, since no dialog should be attached to
            // a closing window.
            if (isFinishing)
                return

            if (progressDialog == null) {
                progressDialog = ProgressDialog(this, R.style.AlertDialogTheme)
                // show() comes before the window attributes and the custom content are applied.
                // The text view is only looked up after setContentView.
                progressDialog!!.show()
                progressDialog!!.window!!.attributes.dimAmount = 0.5f
                progressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setContentView(R.layout.custom_progress_bar)
            }
            progressDialog!!.findViewById<TextView>(R.id.progress_bar_text).apply {
                typeface = Data.getFont(this@BaseActivity)
                text = message
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.logError(e)
        }
    }

    /**
     * Resets the field so the next showProgressDialog builds a new dialog instead of reusing the
     * dismissed one.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.apply {
                dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Decides whether payment info may open for the current screen mode. It either opens the
     * screen through openPaymentInfoFromHome or shows the in-ride popup.
     */
    fun checkPaymentInfoAccess(openFromHome: Boolean) {
        // Blocks during P_RIDE_END when the business payment method is active.
        if (MYAPP.screenMode == PassengerScreenMode.P_RIDE_END && MYAPP.paymentMethod == PaymentMethod.VALLABEX_BUSINESS) {
            showAlertPopup("", "You cannot access payment info as you are in ride.")
        } else if (!Constants.isLocationEnabled && MYAPP.screenMode != PassengerScreenMode.P_INITIAL) {
            showAlertPopup("", "You cannot access payment info as you are in ride.")
        } else if (Data.cancelRide == 10.0) {
            if (MYAPP.screenMode != PassengerScreenMode.P_IN_RIDE || MYAPP.screenMode == PassengerScreenMode.P_REQUEST_FINAL || MYAPP.screenMode == PassengerScreenMode.P_ASSIGNING) {
                openPaymentInfoFromHome(openFromHome)
            }
        } else {
            // The in-ride modes are blocked, with one exception. P_REQUEST_FINAL with serviceType
            // 4, unpaid, and a payment code other than "3" opens the screen. For example, code "1"
            // with isPaymentSuccessful 0 opens it, and code "3" shows the popup.
            if (MYAPP.screenMode == PassengerScreenMode.P_IN_RIDE || MYAPP.screenMode == PassengerScreenMode.P_REQUEST_FINAL || MYAPP.screenMode == PassengerScreenMode.P_ASSIGNING) {
                Timber.tag("paymentMethod").d(MYAPP.paymentMethod.code)
                if ((MYAPP.screenMode == PassengerScreenMode.P_REQUEST_FINAL) && (Data.serviceType == 4) && (Data.isPaymentSuccessful != 1) && (MYAPP.paymentMethod.code != "3")) {
                    openPaymentInfoFromHome(openFromHome)
                } else {
                    showAlertPopup("", "You cannot access payment info as you are in ride.")
                }
            } else {
                // Any other mode, such as P_INITIAL or P_SEARCH, opens payment info.
                openPaymentInfoFromHome(openFromHome)
            }
        }
    }

    /**
     * Shows a non-cancelable message dialog whose only button closes it. It replaces any popup
     * held in alertDialog.
     */
    fun showAlertPopup(title: String?, message: String?) {
        Timber.tag("alertPopup").d("Called")
        try {
            // Dismiss existing dialog if showing
            alertDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        // If the binding cannot be inflated, the method returns without showing anything.
        val binding: CustomMessageDialogBinding = try {
            CustomMessageDialogBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            Utils.logError(e)
            return
        }
        val titleText: TextView = binding.titleText

        try {
            alertDialog = AlertDialog.Builder(this, R.style.AlertDialogCustom).setView(binding.root)
                .setCancelable(false).create()
            alertDialog?.setCanceledOnTouchOutside(false)

            // A null or blank title leaves the title view's visibility as the layout defines it. A
            // null message keeps the layout's text.
            if (!title.isNullOrBlank()) {
                titleText.text = title
                titleText.visibility = View.VISIBLE
            }
            if (message != null) binding.messageText.text = message
            binding.confirmButton.setOnClickListener { alertDialog?.dismiss() }
            alertDialog?.show()
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Shows the schedule clash bottom sheet unless it is already visible, and moves an assigning
     * screen mode back to the initial one.
     */
    fun showScheduleClashSheet() {
        // Accessing the property builds the lazy sheet on first use. Later calls reuse that same
        // instance.
        val sheet = scheduleClashBottomSheet
        // Returning while the sheet is visible keeps the one shared instance from being shown a
        // second time.
        if (sheet.isVisible) return
        sheet.show(supportFragmentManager, "TAG")
        if ((application as CustomerApp).screenMode == PassengerScreenMode.P_ASSIGNING) {
            (application as CustomerApp).screenMode = PassengerScreenMode.P_INITIAL
        }
    }

    /**
     * Shows a message dialog whose button runs the given action.
     */
    fun showAlertPopupWithAction(title: String?, message: String?, onAction: View.OnClickListener) {
        // Same dialog setup as showAlertPopup, sharing the alertDialog field. The only difference
        // is that OK also runs onAction.
        Timber.tag("alertPopup").d("Called 2")
        try {
            // Dismiss existing dialog if showing
            alertDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        val binding: CustomMessageDialogBinding = try {
            CustomMessageDialogBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            Utils.logError(e)
            return
        }
        val titleText: TextView = binding.titleText

        try {
            alertDialog = AlertDialog.Builder(this, R.style.AlertDialogCustom).setView(binding.root)
                .setCancelable(false).create()
            alertDialog?.setCanceledOnTouchOutside(false)

            if (!title.isNullOrBlank()) {
                titleText.text = title
                titleText.visibility = View.VISIBLE
            }
            if (message != null) binding.messageText.text = message
            // OK closes the popup (it can't be cancelled otherwise), then runs the action.
            binding.confirmButton.setOnClickListener { alertDialog?.dismiss(); onAction.onClick(it) }
            alertDialog?.show()
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    // Restores the ride state from the last engagement of the login response.
    fun updateEngagementState(accessTokenLoginResponse: AccessTokenLoginResponse) {
        // Only the first engagement entry is used. Its fare, destination, screen mode and
        // back-to-back values are copied into Data, Constants and CustomerApp.
        try {
            val status = accessTokenLoginResponse.status
            if (status != null && status.last_engagement_info != null && status.last_engagement_info!!.size > 0) {
                val info = status.last_engagement_info!![0]
                info.estimated_fare?.let { Data.fareEst = it }
                info.manual_destination_address?.let { Data.userDst = it }
                // Status 1 maps to P_REQUEST_FINAL, 2 to P_IN_RIDE and 3 to P_RIDE_END. Any other
                // value leaves the current screen mode unchanged.
                info.status?.let { st ->
                    when (st.toInt()) {
                        1 -> MYAPP.screenMode = (PassengerScreenMode.P_REQUEST_FINAL)
                        2 -> MYAPP.screenMode = (PassengerScreenMode.P_IN_RIDE)
                        3 -> MYAPP.screenMode = (PassengerScreenMode.P_RIDE_END)
                    }
                }
                info.back_to_back?.let { backToBack ->
                    Constants.retryCount = backToBack.flag ?: 0
                    Constants.lastLatitude = backToBack.lat
                    Constants.lastLongitude = backToBack.long
                }
            }
        } catch (e: Exception) {
            // Values assigned before an exception stay in place, so a failure can leave the state
            // partly updated.
            Utils.logError(e)
        }
    }

    /**
     * Pushes the START_APP_STATUS event built from the login response.
     */
    fun pushStartAppStatus(response: AccessTokenLoginResponse?) {
        // A null response sends no event.
        if (response != null) {
            // Each missing numeric field is reported as -1. For example, a response with no status
            // gives flag -1, status -1 and is_arrived -1.
            val flag = response.status?.flag ?: -1
            val engagementStatus = response.status?.last_engagement_info?.firstOrNull()?.status ?: -1
            val isArrived = response.status?.last_engagement_info?.firstOrNull()?.is_arrived ?: -1
            val isPaymentSuccessful = response.last_ride?.is_payment_successful ?: -1
            val cardType = response.card_details?.firstOrNull()?.card_type
            val paymentTypeFlag = response.card_details?.firstOrNull()?.payment_type_flag
            val defaultCard = response.card_details?.firstOrNull()?.default_card
            val map = HashMap<String, Any?>()
            map["flag"] = flag
            map["status"] = engagementStatus
            map["is_arrived"] = isArrived
            map["is_payment_successful"] = isPaymentSuccessful
            // A missing card type is sent as an empty string. A missing tip setting is sent as
            // false.
            map["card_type"] = cardType ?: ""
            map["tip_status"] = Constants.tip?.isEnable ?: false
            // payment_type_flag and default_card are added only when the first card has them, so
            // the event has no such keys otherwise.
            if (paymentTypeFlag != null) {
                map["payment_type_flag"] = paymentTypeFlag
            }
            if (defaultCard != null) {
                map["default_card"] = defaultCard
            }
            pushCleverTapEventWithData("START_APP_STATUS", map, null)
        }
    }

    /**
     * Returns true when both the network and the GPS location providers are enabled.
     */
    fun areLocationProvidersEnabled(): Boolean {
        // Checks the network provider first and only asks about GPS when network is on. Either one
        // disabled returns false.
        if ((getSystemService(LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if ((getSystemService(LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true
            }
        }
        return false
    }

    /**
     * Handles the pending deep link stored on the application.
     */
    fun handleDeepLink() {
        // Routes by the uri's last path segment and clears the pending uri in every branch. A
        // missing or blank segment returns early and leaves the uri stored.
        MYAPP.uri?.let {
            val lastPathSegment = it.lastPathSegment
            if (lastPathSegment == null || lastPathSegment.isBlank()) return
            when (lastPathSegment) {
                "LoadUrl" -> {
                    setPendingUri(null)
                    val url = it.getQueryParameter("url")
                    val openInsideApp = it.getQueryParameter("is_inside_app")
                    // Both query parameters are required. An is_inside_app value of "1" opens the
                    // in-app web view, and any other value opens the link externally.
                    if (url != null && openInsideApp != null) {
                        if (openInsideApp == "1") {
                            startActivity(Intent(this, CommonWebView::class.java).putExtra("URL", url))
                            overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
                        } else {
                            val browserIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                            // The external link opens only when some activity resolves the intent.
                            // Otherwise nothing happens.
                            browserIntent.resolveActivity(packageManager)?.let { startActivity(browserIntent) }
                        }
                    }
                }

                "AddBkash", "AddPaymentOptions", "AddCard" -> {
                    setPendingUri(null)
                    // Payment deep links open only in P_INITIAL. In every other mode they show the
                    // in-ride popup instead.
                    if ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL) openPaymentInfo() else showAlertPopup(
                        "",
                        "You cannot access payment info as you are in ride."
                    )
                }

                "NotificationScreen" -> {
                    setPendingUri(null)
                    startActivity(Intent(this, NotificationsActivity::class.java))
                    overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
                }

                "VallabexSolutions" -> {
                    setPendingUri(null)
                    openAboutUs()
                }

                "Promo" -> {
                    // A uri ending in Promo with code=SAVE10 opens PromoCodeActivity with the
                    // extra "code" set to SAVE10. Without a code, the screen opens with no extra.
                    val promoCode = it.getQueryParameter("code")
                    setPendingUri(null)
                    val promoIntent = Intent(this, PromoCodeActivity::class.java)
                    if (promoCode != null) promoIntent.putExtra("code", promoCode)
                    startActivity(promoIntent)
                    overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
                }

                "InviteFriend" -> {
                    setPendingUri(null)
                    startActivity(Intent(this, ShareActivity::class.java))
                    overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
                }

                "VallabexMiles" -> {
                    setPendingUri(null)
                    startActivity(Intent(this, WalletActivity::class.java))
                    overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
                }

                "Payment" -> {
                    setPendingUri(null)
                    if ((application as CustomerApp).screenMode == PassengerScreenMode.P_INITIAL) openPaymentInfo() else showAlertPopup(
                        "",
                        "You cannot access payment info as you are in ride."
                    )
                }

                else -> setPendingUri(null)
            }
        }
    }

    /**
     * Bottom sheet warning about a clash with an upcoming scheduled ride.
     */
    private val scheduleClashBottomSheet: BottomSheetDialogMaster by lazy {
        // Built once on first access. showScheduleClashSheet checks its isVisible before showing
        // it again.
        val sheet = BottomSheetDialogMaster(
            BottomSheetType.TYPE_TWO(
                "You have a upcoming schedule ride!",
                "Your request for ride at this time might cancel your upcoming schedule ride, do you want to proceed with your ride request?",
                "Check Schedule Ride Details", null
            ),
            object : BottomSheetActionListener {
                override fun onActionJ() {
                    // This action dismisses the sheet and opens trip history. If the current
                    // screen is MapScreenActivity, it finishes first so that screen doesn't stay
                    // underneath.
                    scheduleClashBottomSheet.dismiss()
                    if (this@BaseActivity is MapScreenActivity) finish()
                    startActivity(Intent(this@BaseActivity, TripHistoryActivity::class.java))
                }

            },
            baseViewModel
        )
        // Not cancelable, so back press or touching outside won't close it.
        sheet.setCancelable(false)
        sheet
    }

    /**
     * Moves the assigned driver on the map when the ping belongs to the current driver, then
     * pushes the driver location to CleverTap.
     */
    fun handleDriverPing(mapScreenActivity: MapScreenActivity?, jsonObj: JSONObject) {
        try {
            // The marker moves only in P_REQUEST_FINAL after arrival (isArrived 1) or in
            // P_IN_RIDE. In other modes, the JSON keys are not read here at all.
            if ((MYAPP.screenMode == PassengerScreenMode.P_REQUEST_FINAL && Data.isArrived == 1) || MYAPP.screenMode == PassengerScreenMode.P_IN_RIDE) {
                Timber.tag("SmoothAnim").d("executing driverPing from fcm")
                val lat = jsonObj.getDouble("latitude")
                val lng = jsonObj.getDouble("longitude")
                val heading = jsonObj.getDouble("bearing")
                val driverId = jsonObj.getString("driver_id")
                // Only attempt live-map updates when the current assigned driver matches
                if (Data.cDriverId != null && Data.cDriverId == driverId && mapScreenActivity != null) {
                    // If reading any field above threw, the catch skips this update and also the
                    // telemetry push below.
                    mapScreenActivity.updateAssignedDriverLocation(lat, lng, heading)
                }
            }

            // common telemetry push for driver location
            sendDriverLocationUpdate(jsonObj)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Opens the dashboard as a new task.
     */
    fun openDashboard() {
        val dashboardIntent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK leaves the dashboard as the only activity in the task.
        dashboardIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(dashboardIntent)
        overridePendingTransition(R.anim.slide_past_up_transition, R.anim.slide_up_transaction)
    }

    companion object {
        /** Convert a screen mode to its status name */
        fun getScreenModeName(screenMode: PassengerScreenMode): String {
            // The when has no else branch, so every PassengerScreenMode value must be listed here,
            // or the code won't compile.
            return when (screenMode) {
                PassengerScreenMode.P_INITIAL -> "NOT_IN_RIDE"
                PassengerScreenMode.P_ASSIGNING -> "ASSIGNING"
                PassengerScreenMode.P_IN_RIDE -> "STARTED"
                PassengerScreenMode.P_REQUEST_FINAL -> {
                    // Only isArrived 0 gives ACCEPTED. Any other value, not just 1, gives ARRIVED.
                    if (Data.isArrived == 0) {
                        "ACCEPTED"
                    } else {
                        "ARRIVED"
                    }
                }

                PassengerScreenMode.P_RIDE_END -> {
                    // Only isPaymentSuccessful 1 gives REVIEW. The push handlers set it to 1 when
                    // payment completes.
                    if (Data.isPaymentSuccessful == 1) {
                        "REVIEW"
                    } else {
                        "PAYMENT"
                    }
                }

                PassengerScreenMode.P_SEARCH -> "SEARCH"
            }
        }

        /** Map payment codes to readable labels. */
        fun getPaymentMethodName(paymentMethod: Int): String {
            Timber.tag("setPaymentMethod").d(paymentMethod.toString())
            // Negative codes and 1, 2, 5 and 6 have their own labels. Any other code, such as 0, 3
            // or 4, gets the else label.
            return when (paymentMethod) {
                -5 -> "Card"
                -3 -> "bKash"
                -2 -> "VelmoraMiles\u2122"
                -1 -> "Cash"
                1, 2 -> "Card"
                5 -> "Nagad"
                6 -> "SSL Payment Gateway"
                else -> "Velmora For Business"
            }
        }

        /**
         * Persist a server-provided list of homeSections into Data.homeSections. Accepts the
         * server-side HomeSection POJO list and performs null checks and conversions into
         * passenger-side HomeSection instances.
         */
        fun cacheHomeSections(home_sections: List<com.vallabex.data.networkPojo.accessTokenLogin.HomeSection>) {
            try {
                // The existing list is cleared and reused instead of replaced, so any holder of
                // that list sees the new contents.
                if (Data.homeSections == null) {
                    Data.homeSections = ArrayList()
                } else {
                    Data.homeSections?.clear()
                }
                // An entry is skipped if its logo, name, service type or redirection type is null.
                // For example, three entries with one missing name leave two cached.
                for (homeSection in home_sections) {
                    val imgUrl = homeSection.section_logo ?: continue
                    val sectionName = homeSection.section_name ?: continue
                    val serviceType = homeSection.fixed_service_type ?: continue
                    val redirectionTypeNum = homeSection.redirection_type
                    if (redirectionTypeNum == null) continue
                    Data.homeSections?.add(
                        (HomeSection(imgUrl, sectionName, serviceType, redirectionTypeNum.toInt()))
                    )
                }
            } catch (e: Exception) {
                // An exception partway through leaves only the entries added before it.
                Utils.logError(e)
            }
        }

        /**
         * Recursively deletes a file or directory.
         */
        fun deleteRecursively(fileOrDirectory: File?): Boolean {
            // Deletes children depth-first before the directory itself. It stops at the first
            // failure and returns false, leaving the rest in place.
            if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
                for (child in fileOrDirectory.list()) {
                    val success = deleteRecursively(File(fileOrDirectory, child))
                    if (!success) {
                        return false
                    }
                }
                return fileOrDirectory.delete()
            } else if (fileOrDirectory != null && fileOrDirectory.isFile) {
                return fileOrDirectory.delete()
            } else {
                // Null, or a path that is neither a file nor a directory, returns false without
                // deleting anything.
                return false
            }
        }
    }
}
