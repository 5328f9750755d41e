/*
 * Turns incoming push payloads into app state, system notifications, broadcasts and CleverTap
 * analytics events, and sets up CleverTap, locale and the app version when the process starts.
 * Payloads come in three ways: the CleverTap push-amp callback, handleRawPush, or
 * extractMessageBody's location path. All of them reach handlePushData, which reads the integer
 * "flag" and hands off to one handler per flag. The handlers write to the shared holders Data,
 * Constants and Prefs, move screenMode along the ride lifecycle and call the companion
 * showNotification. Observers get results through pushMessageLiveData and forceLogoutLiveData.
 * Display messages are also saved to NotificationDao from a GlobalScope coroutine.
 */
package com.vallabex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.privacysandbox.ads.adservices.topics.b
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.vallabex.data.networkPojo.UserPropertiesForClevertapRequestBody
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.LocaleHelper
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.PushFlags
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDao
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.splash.SplashNewActivity
import dagger.hilt.android.HiltAndroidApp
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Main Application Class
 */
@HiltAndroidApp
class CustomerApp : Hilt_CustomerApp(), CTPushAmpListener {

    /**
     * Filled by Hilt during super.onCreate(), so it must not be touched before that call in
     * onCreate.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Used only by handleRideEnded, to fetch user properties when matching a used promo code.
     */
    @Inject
    lateinit var repo: Repository

    var uri: Uri? = null

    companion object {
        /**
         * Copies each Bundle entry into a JSONObject and returns its text. Values keep their
         * Bundle types, so a string flag such as "5" stays a string. handlePushData still accepts
         * that, because JSONObject.getInt converts numeric strings.
         */
        fun bundleToJson(bundle: Bundle): String {
            val jsonObject = JSONObject()
            val keys: Set<String> = bundle.keySet()
            for (key in keys) {
                try {
                    // JSONObject.wrap returns null for values it cannot convert, and put with a
                    // null value leaves the key out. A JSONException, for example from a
                    // non-finite double, is swallowed, so only that key is dropped.
                    jsonObject.put(key, JSONObject.wrap(bundle[key]))
                } catch (e: JSONException) {
                }
            }
            return jsonObject.toString()
        }

        /**
         * Blocking download of an image for a notification. It returns null on any failure,
         * including a bad URL, an I/O error or data that is not an image. On the main thread
         * Android throws NetworkOnMainThreadException, which the catch also turns into null.
         */
        fun downloadBitmap(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val url = URL(url)
                val connection = url.openConnection() as HttpURLConnection
                connection.apply {
                    doInput = true
                    connect()
                }
                val input: InputStream = connection.inputStream
                // decodeStream returns null when the bytes cannot be decoded. The caller then
                // shows the notification without a picture.
                bitmap = BitmapFactory.decodeStream(input)
            } catch (e: Exception) {
                Timber.d("Error in getting notification image: %s", e.localizedMessage)
            }
            return bitmap
        }

        /**
         * Builds and posts one system notification. s is the body text, and it is also the toast
         * text if building fails. imageUrl and bigText choose the expanded style, deeplink is
         * passed to the opened activity, and title replaces the app name when it is not null.
         */
        fun showNotification(
            app: CustomerApp,
            context: Context,
            s: String,
            imageUrl: String? = null,
            bigText: String? = null,
            deeplink: String? = null,
            title: String? = null
        ) {

            try {
                val currentTime = System.currentTimeMillis()
                val intent: Intent?
                if (Data.userData == null) {
                    intent = Intent(context, SplashNewActivity::class.java)
                    if (!deeplink.isNullOrBlank())
                        intent.putExtra("noti_deeplink", deeplink)
                } else {
                    intent = Intent(context, DashboardActivity::class.java)
                    if (!deeplink.isNullOrBlank())
                        intent.putExtra("noti_deeplink", deeplink)
                }

                // CLEAR_TOP with SINGLE_TOP closes the activities above an existing instance of
                // the target. If that instance is on top, it gets onNewIntent instead of a fresh
                // copy being started.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target
                // activity and overwrites its extras with the latest deeplink. FLAG_IMMUTABLE
                // exists only from API 23, hence the version check.
                val pendingIntent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )

                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The channel id must match the channel created below and in onCreate. On API 26
                // and later, a notification on a missing channel is not shown.
                val notificationBuilder =
                    NotificationCompat.Builder(context, "notification_vallabex")
                        .setContentTitle(if (title == null) context.getString(R.string.app_name) else title)
                        .setSmallIcon(R.drawable.logo_notification_tray)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.mipmap.ic_launcher
                            )
                        )
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setWhen(currentTime)
                        .setContentText(s)
                // DEFAULT_ALL asks for sound, vibration and lights. It affects only pre-O devices,
                // where there are no channels.
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)

                val notificationChannelId = "notification_vallabex"
                // Channels exist from API 26. Creating one that already exists does not throw, so
                // this runs on every call.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    @Suppress("DEPRECATION")
                    val notificationChannel = NotificationChannel(
                        notificationChannelId,
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        setShowBadge(true)
                        setDescription(context.getString(R.string.app_name))
                        // The pattern alternates off and on in milliseconds, starting with a 100
                        // ms pause and then 200 ms of vibration. The whole pattern lasts 2800 ms.
                        setVibrationPattern(
                            longArrayOf(
                                100,
                                200,
                                300,
                                400,
                                500,
                                400,
                                300,
                                200,
                                400
                            )
                        )
                    }
                    // Once a channel exists, Android keeps its importance and vibration and only
                    // updates name and description. Whichever code first creates
                    // "notification_vallabex" (this method or the CleverTap call in onCreate) fixes
                    // those settings.
                    notificationManager.createNotificationChannel(notificationChannel)
                } else {
                    // Pre-O devices take priority, vibration and lights from the builder. This
                    // branch also resets the title to app_name, so a custom title shows only on
                    // API 26 and later.
                    notificationBuilder.apply {
                        setContentTitle(context.getString(R.string.app_name))
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                        // Waits 100 ms, then vibrates for 250 ms.
                        setVibrate(longArrayOf(100, 250))
                        setLargeIcon(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.mipmap.ic_launcher
                            )
                        )
                        setSmallIcon(R.drawable.logo_notification_tray)
                        // The LED is yellow, on for 500 ms and off for 5000 ms.
                        setLights(Color.YELLOW, 500, 5000)
                        setAutoCancel(true)
                    }
                }

                // Set the large image
                if (imageUrl != null) {
                    // A blank imageUrl skips both styles, because bigText is only looked at when
                    // imageUrl is null. For example, imageUrl "" with bigText "x" gives a plain
                    // notification.
                    if (imageUrl.isNotBlank()) {
                        val bitmap = downloadBitmap(imageUrl)
                        // The bitmap becomes the expanded picture and the large icon. It also
                        // replaces the launcher icon set earlier.
                        if (bitmap != null) {
                            notificationBuilder.setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .bigLargeIcon(bitmap)
                            ).setLargeIcon(bitmap)
                        }
                    }
                } else if (bigText != null) {
                    notificationBuilder.setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(bigText)
                    )
                }
                // Every call uses id 1, so each new notification replaces the one before instead
                // of stacking.
                notificationManager.notify(1, notificationBuilder.build())
            } catch (ex: Exception) {
                // Any failure while building or posting shows the text as a short toast and logs
                // the exception.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
                Utils.logError(ex)
            }
        }

    }

    @Inject
    lateinit var notiDao: NotificationDao

    /**
     * Null until onCreate runs, and getDefaultInstance may return null. Every use therefore goes
     * through a safe call, and events are silently dropped while it is null.
     */
    var cleverTapApi: CleverTapAPI? = null
    val emailVerifiedLiveData = MutableLiveData<Any?>()
    /**
     * Written by the push handlers as a ride moves on: accepted or arrived sets P_REQUEST_FINAL,
     * change-state sets P_ASSIGNING, started sets P_IN_RIDE, and ended, rejected or unauthorized
     * sets P_RIDE_END.
     */
    var screenMode = PassengerScreenMode.P_INITIAL
    /**
     * Receives the raw payload after handling. postValue works from any thread, but values posted
     * before the main thread runs are merged. The null posted at the start of handlePushData may
     * therefore never reach observers if the payload follows quickly.
     */
    val pushMessageLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Set only through setPaymentMethod, from the ride-end payload's "payment_method" code.
     */
    var paymentMethod = PaymentMethod.DEFAULT
    val booleanLiveData = MutableLiveData(false)
    val anyLiveData = MutableLiveData<Any?>()
    /** The digital payment discount reply the ride options sheet last received. */
    var paymentMethodDiscountMessage: Any? = null

    /**
     * The CleverTap lifecycle callback is registered before super.onCreate(). Hilt injection, and
     * with it prefs, repo and notiDao, happens inside super.onCreate().
     */
    override fun onCreate() {
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        cleverTapApi = CleverTapAPI.getDefaultInstance(applicationContext)
        cleverTapApi?.enableDeviceNetworkInfoReporting(true)

        // With this listener set, CleverTap delivers push-amp payloads to
        // onPushAmpPayloadReceived.
        cleverTapApi?.setCTPushAmpListener(this)
        // Creates the "notification_vallabex" channel that showNotification also posts to, with
        // maximum importance and badges enabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            CleverTapAPI.createNotificationChannel(
                applicationContext,
                "notification_vallabex",
                "RideApp",
                "RideApp Request Messages",
                NotificationManager.IMPORTANCE_MAX, true
            )
        }
        // setLocale is called twice. The second call, with Utils.getLocale(this), runs last.
        val language = Locale.getDefault().language
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage2(this, language))
        LocaleHelper.setLocale(this@CustomerApp, Utils.getLocale(this))

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // longVersionCode holds versionCodeMajor in its upper 32 bits. toInt keeps only the
            // lower 32 bits, which is the plain versionCode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Getting versionCode for API level >= 28
                Data.appVersion = pInfo.longVersionCode.toInt()
            } else {
                // Getting versionCode for API level < 28
                @Suppress("DEPRECATION")
                Data.appVersion = pInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // This can only happen if the app cannot find its own package. Data.appVersion then
            // keeps its previous value.
            Utils.logError(e)
        }
    }

    /**
     * CleverTap payloads are recorded as viewed, saved to the local notification list and rendered
     * by CleverTap. Any other payload is turned into JSON and sent through handleRawPush with the
     * stored access token.
     */
    override fun onPushAmpPayloadReceived(extras: Bundle?) {
        try {
            val notif = CleverTapAPI.getNotificationInfo(extras)
            if (notif.fromCleverTap) {
                CleverTapAPI.getDefaultInstance(applicationContext)?.pushNotificationViewedEvent(
                    extras
                )
                // The CleverTap title and body keys "nt" and "nm" are stored with an empty image
                // and date, unlike display messages, which store a formatted date.
                saveNotificationOffline(
                    extras?.getString("nt"),
                    extras?.getString("nm"),
                    "",
                    ""
                )
                CleverTapAPI.createNotification(applicationContext, extras)
                CleverTapAPI.processPushNotification(applicationContext, extras)
            } else {
                // A null Bundle that is not from CleverTap is ignored.
                extras?.let {
                    val raw = bundleToJson(it)
                    handleRawPush(Utils.getAccessToken(this), raw)
                }
            }

        } catch (e: Exception) {
            Utils.logError(e)
        }
    }


    /**
     * Entry point for a raw JSON push. Only an exact empty token stops it; a null token passes,
     * because "" == null is false. For example, jwt = null with a valid payload is still handled.
     */
    fun handleRawPush(jwt: String?, rawPayload: String?) {
        if ("" == jwt) return
        try {
            // A null or empty payload is dropped without touching pushMessageLiveData.
            if (!rawPayload.isNullOrEmpty()) {
                handlePushData(rawPayload)
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Central dispatcher. It parses the payload, runs the branch for its "flag" and then publishes
     * the raw payload. Any JSONException from a missing required key lands in the inner catch and
     * skips the publish.
     */
    fun handlePushData(rawPayload: String) {
        var intent: Intent

        // Cleared first, so a payload that returns early or fails to parse still leaves null as
        // the latest value.
        pushMessageLiveData.postValue(null)

        try {

            if ("" == rawPayload) return
            
            try {
                val `object` = JSONObject(rawPayload)
                // A missing "flag" becomes -99998. getInt accepts numeric strings, so "7" gives 7.
                // A non-numeric flag throws, and the payload is never published.
                val flag = `object`.takeIf { it.has("flag") }?.getInt("flag") ?: -99998

                // There is no else branch. A flag that matches nothing changes no state, but the
                // payload is still published below.
                when (flag) {
                    PushFlags.RIDE_ACCEPTED.value -> handleRideAccepted(`object`)
                    PushFlags.MSG_NOTIFICATION.value -> {
                        // In-process broadcast through LocalBroadcastManager. Only receivers
                        // registered with that manager get it. A missing "text" key throws before
                        // sending.
                        intent = Intent("Incoming_Msg")
                        intent.setPackage(intent.getPackage())
                        intent.putExtra("text", `object`.getString("text"))
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }

                    PushFlags.EMAIL_VERIFIED.value -> {
                        // The global flag is set before the broadcast, so receivers that read
                        // Data.email_verified already see 1.
                        Data.email_verified = 1
                        intent = Intent("Email_Verified")
                        intent.setPackage(intent.getPackage())
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                    PushFlags.PAYMENT_SUCCESS_DURING_RIDE_COMPLETION.value -> {
                        val message = `object`.getString("message")
                        showNotification(this, this, message)

                        // Marks the payment done only when Constants.selectedPaymentMethod is
                        // ADMIN_PAYMENT. The paymentMethod field of this class is not consulted.
                        if (Constants.selectedPaymentMethod == PaymentMethod.ADMIN_PAYMENT)
                            Data.isPaymentSuccessful = 1
                    }
                    PushFlags.PAID_BY_EBL.value -> {
                        handlePaidByEbl(`object`)
                    }

                    // Flag 102 only sends the two payment broadcasts. It posts no notification and
                    // does not set Data.isPaymentSuccessful, unlike the PAID_BY_EBL branch.
                    102 -> {
                        broadcastEblPayment(`object`)
                    }

                    PushFlags.PAYMENT_ERROR_DURING_RIDE_COMPLETION.value -> {
                        val message = `object`.getString("message")
                        showNotification(this, this, message)
                    }

                    PushFlags.DRIVER_ARRIVED.value -> {
                        handleDriverArrived(`object`)
                    }

                    PushFlags.RIDE_STARTED.value -> {
                        handleRideStarted()
                    }

                    PushFlags.FORCE_STATE_CHANGE.value -> {
                        val string: String = getString(R.string.state_not_consistent_notification)
                        showNotification(this, this, string)
                    }

                    PushFlags.CHANGE_LOCATION_PUSH.value -> {
                        val message = `object`.getString("message")
                        showNotification(this, this, message)
                    }

                    // Resets the retry counter and returns the screen to P_REQUEST_FINAL. The
                    // English text is the fallback when the payload has no "message".
                    PushFlags.BACK_TO_BACK_RIDE_ENDED.value -> {
                        Constants.retryCount = 0
                        screenMode = PassengerScreenMode.P_REQUEST_FINAL

                        if (`object`.has("message"))
                            showNotification(
                                this,
                                this,
                                `object`.getString("message")
                            ) else
                            showNotification(
                                this,
                                this,
                                "Your driver has just completed a nearby ride."
                            )
                    }

                    PushFlags.UNAUTHORIZED_RIDE.value -> {
                        handleUnauthorizedRide(`object`)
                    }

                    PushFlags.RIDE_ENDED.value -> {
                        handleRideEnded(`object`)
                    }

                    PushFlags.START_WAIT.value -> {
                        `object`.getLong("wait_time")
                    }

                    PushFlags.END_WAIT.value -> {
                        `object`.getLong("wait_time")
                    }

                    PushFlags.SPLIT_FARE_REQUEST.value -> {
                        val string: String = getString(R.string.split_fare_request_push)
                        showNotification(this, this, string)
                    }

                    PushFlags.RIDE_REJECTED_BY_DRIVER.value -> {
                        handleRideRejected(`object`)
                    }

                    PushFlags.NO_DRIVERS_AVAILABLE.value -> {
                        handleNoDriversAvailable()
                    }

                    PushFlags.DEFAULTER.value -> {
                    }

                    PushFlags.DRIVER_HIT_COLLECT_CASH.value -> {
                        // Clears the pickup point to 0,0 and the session id, marks the payment
                        // done and resets the defaulter flag to "0".
                        Data.pickupLatLng = LatLng(0.0, 0.0)
                        Data.cSessionId = ""
                        Data.isPaymentSuccessful = 1
                        Data.defaulterFlag = "0"
                    }

                    PushFlags.CHANGE_STATE.value -> {
                        handleChangeState(`object`)
                    }

                    PushFlags.DISPLAY_MESSAGE.value -> {
                        handleDisplayMessage(`object`)
                    }

                    PushFlags.PROMO.value -> {
                        handlePromo(`object`)
                    }

                    PushFlags.PAYMENT_COMPLETED_BY_ADMIN.value -> {
                        // Marks the payment done and moves straight to P_RIDE_END.
                        showNotification(this, this, "" + `object`.getString("message"))

                        Data.isPaymentSuccessful = 1
                        screenMode = PassengerScreenMode.P_RIDE_END
                    }

                    PushFlags.FLAG_FORCE_LOGOUT.value -> {
                        // Only signals observers. This class does no logout itself.
                        forceLogoutLiveData.postValue(true)
                    }
                }

                // Display messages are not published, so their observers see only the null posted
                // at the start.
                if (flag != PushFlags.DISPLAY_MESSAGE.value)
                    pushMessageLiveData.postValue(rawPayload)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }


    /**
     * Returns the passenger to P_INITIAL and clears the "NOTIFICATION_KEY_ACCEPTED" value that
     * handleRideAccepted stores.
     */
    private fun handleNoDriversAvailable() {
        Timber.tag("onNoDriver").d("called")
        screenMode = PassengerScreenMode.P_INITIAL

        Data.isArrived = 0

        prefs.putString2("NOTIFICATION_KEY_ACCEPTED", "")
        try {
            cleverTapApi?.pushEvent("NO_DRIVERS_AVAILABLE")
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }


    /**
     * The ETA resets and callActive run before "message" is read. A payload without "message"
     * therefore keeps those resets but leaves screenMode unchanged.
     */
    private fun handleRideRejected(`object`: JSONObject) {
        Data.onPauseTime = 0
        Data.approxEtaInMillis = 0
        // putLong2 takes the value first and the key second, so this stores 0 under
        // "approxEtaInMillis".
        prefs.putLong2(Data.approxEtaInMillis, "approxEtaInMillis")
        MyFirebaseMessagingService.callActive = true

        val string = `object`.getString("message")
        screenMode = PassengerScreenMode.P_RIDE_END
        // A rejected ride is treated as finished and settled: P_RIDE_END with payment marked
        // successful.
        Data.isPaymentSuccessful = 1
        showNotification(this, this, "$string")

    }

    /**
     * Saves the screen mode as a string as well, so it can be read back from prefs. tip_status is
     * false when Constants.tip is null.
     */
    private fun handleRideStarted() {
        screenMode = PassengerScreenMode.P_IN_RIDE
        prefs.putString2("customer_screen_mode", "P_IN_RIDE")
        val string: String = getString(R.string.ride_started_notification)
        showNotification(this, this, string)
        val tipDataDefault: MutableMap<String, Any> = HashMap()
        tipDataDefault["tip_status"] = Constants.tip?.isEnable ?: false
        cleverTapApi?.pushEvent("RIDE_STARTED_PUSH", tipDataDefault)
    }

    private fun handleDriverArrived(`object`: JSONObject) {
        // The estimated fare is kept as "discounted_fare" only when Data.serviceType equals 4.
        if (`object`.has("estimated_fare") && Data.serviceType == 4) {
            prefs.putString2("discounted_fare", `object`.getString("estimated_fare"))
        }

        // The state is updated before the analytics block. A missing "engagement_id" then loses
        // only the CleverTap event, not the arrival itself.
        Data.isArrived = 1
        screenMode = PassengerScreenMode.P_REQUEST_FINAL
        try {
            val driverArrivedData: MutableMap<String, Any> = HashMap()
            val arrivedData = Bundle()
            val engagementId = `object`.getInt("engagement_id")
            driverArrivedData["engagement_id"] = engagementId
            arrivedData.putInt("engagement_id", engagementId)
            cleverTapApi?.pushEvent("RIDE_DRIVER_ARRIVED_PUSH", driverArrivedData)
        } catch (e: Exception) {
            Utils.logError(e)
        }
        val string: String = getString(R.string.driver_arrived_notification)
        showNotification(this, this, string)
    }

    /**
     * Moves to P_ASSIGNING. The optional session id is stored both in Data.cSessionId and in
     * prefs, as a decimal string: 12345 becomes "12345".
     */
    private fun handleChangeState(`object`: JSONObject) {
        screenMode = PassengerScreenMode.P_ASSIGNING
        if (`object`.has("session_id")) {
            try {
                val assigningData: MutableMap<String, Any> = HashMap()
                val sessionData = Bundle()
                val sessionId = `object`.getLong("session_id")
                assigningData["session_id"] = sessionId
                sessionData.putLong("session_id", sessionId)
                Data.cSessionId = "" + sessionId
                cleverTapApi?.pushEvent("RIDE_ASSIGNING_PUSH", assigningData)
                prefs.putString2("SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID", "" + sessionId)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }

        // These resets run even without "session_id". The required "message" is read only after
        // them, so a payload without it still resets state but shows no notification.
        Data.isArrived = 0
        Data.onPauseTime = 0
        Data.approxEtaInMillis = 0
        prefs.putLong2(Data.approxEtaInMillis, "approxEtaInMillis")
        val text = `object`.getString("message")
        showNotification(this, this, text)
    }

    /**
     * Saves and shows a campaign-style message. The saved image prefers "image" over "image_url"
     * and is null when neither key exists. For example, {"image":"a","image_url":"b"} saves "a",
     * while the notification picture uses "b".
     */
    private fun handleDisplayMessage(`object`: JSONObject) {
        var imagePath: String? = ""
        if (`object`.has("image")) {
            imagePath = `object`.getString("image")
            if (imagePath == null) imagePath = ""
        } else if (`object`.has("image_url")) {
            imagePath = `object`.getString("image_url")
            if (imagePath == null) imagePath = ""
        } else {
            imagePath = null
        }

        // An absent title stays null, so showNotification falls back to the app name.
        val title = if (`object`.has("title")) `object`.getString("title") else null
        val message = if (`object`.has("message")) {
            val rawMessage = `object`.getString("message")
            val message = `object`.getString("message")
            // "message" may itself be a JSON string. For example, {"message":"Hi"} as text yields
            // "Hi", which is what goes into prefs and the notification.
            val jsonMessage = if (Utils.isValidJson(message)) {

                JSONObject(message).getString("message")
            } else message

            prefs.putString2("offline_notification", jsonMessage)

            // Picks the expanded style: "image_url" gives a picture, otherwise "large_text" gives
            // big text, otherwise plain. The optional deeplink and title are passed on in every
            // case.
            if (`object`.has("image_url")) {
                val notificationMessage = b.k(jsonMessage!!)

                val url = `object`.getString("image_url")
                val deeplink: String? = if (`object`.has("deeplink")) `object`.getString("deeplink")
                else null
                showNotification(
                    this,
                    this,
                    notificationMessage,
                    url,
                    null,
                    deeplink,
                    title
                )
            } else if (`object`.has("large_text")) {
                val notificationMessage = b.k(jsonMessage!!)

                val largeText = `object`.getString("large_text")
                val deeplink: String? = if (`object`.has("deeplink")) `object`.getString("deeplink")
                else null
                showNotification(
                    this,
                    this,
                    notificationMessage,
                    null,
                    largeText,
                    deeplink,
                    title
                )
            } else {
                val notificationMessage = b.k(jsonMessage!!)

                val deeplinkNew: String? =
                    if (`object`.has("deeplink")) `object`.getString("deeplink")
                    else null
                showNotification(
                    this,
                    this,
                    notificationMessage,
                    null,
                    null,
                    deeplinkNew,
                    title
                )
            }
            // The counter rises by one for every display message that has a "message".
            var notificationCount: Int = prefs.notification_count
            notificationCount++
            prefs.notification_count = notificationCount
            // The original, unwrapped string is what the database row keeps. Prefs hold the
            // unwrapped text.
            rawMessage
        } else null

        // A row is saved even when there is no message, with desc null. The date is a day, a short
        // English month and a four-digit year, formatted in Locale.US whatever the device
        // language.
        saveNotificationOffline(
            title, message, imagePath,
            SimpleDateFormat("dd MMM, yyyy", Locale.US).format(Date())
        )

        MyFirebaseMessagingService.callActive = true
    }

    /**
     * Both "message" and "promo" are required. The promo code is kept as "promo_code_fcm", and the
     * text becomes the offline notification, with the counter raised by one.
     */
    private fun handlePromo(`object`: JSONObject) {
        val string =
            `object`.getString("message")
        val promoCode = `object`.getString("promo")
        promoCode?.let { prefs.putString2("promo_code_fcm", it) }

        prefs.putString2("offline_notification", string)

        showNotification(this, this, "$string")
        var notificationCount: Int = prefs.notification_count
        notificationCount++
        prefs.notification_count = notificationCount
    }


    /**
     * Fills the ride summary in Data, persists it and sends analytics. Keys such as
     * distance_travelled, fare, penalty_charge, wait_time, discount, co2_saved, fare_factor,
     * payment_method, booking_fee and message are read without has() checks. If one is missing,
     * the method stops with only the earlier fields set and screenMode unchanged.
     */
    private fun handleRideEnded(`object`: JSONObject) {
        // A bad or missing engagement_id is logged, and Data.cEngagementId keeps its previous
        // value.
        try {
            prefs.putString2("NOTIFICATION_KEY_ACCEPTED", "")
            val bundle = Bundle()
            bundle.putString("engagement_id", "" + `object`.getInt("engagement_id"))
            Data.cEngagementId = `object`.getInt("engagement_id").toString()
            Data.currentEngagementId = `object`.getInt("engagement_id")
        } catch (e: Exception) {
            Utils.logError(e)
        }

        Data.onPauseTime = 0
        Data.approxEtaInMillis = 0
        prefs.putLong2(Data.approxEtaInMillis, "approxEtaInMillis")
        Data.fareEst = null
        Data.userDst = null
        Data.totalDistance = `object`.getDouble("distance_travelled")



        // fareamt includes the penalty, while totalFare does not. For example, fare 250.0 and
        // penalty 50.0 give fareamt 300.0 and totalFare 250.0.
        Data.fareamt = `object`.getDouble("fare") + `object`.getDouble(
            "penalty_charge"
        )
        Data.totalFare = `object`.getDouble("fare")
        Data.waitTime = `object`.getString("wait_time")
        Data.discount = `object`.getDouble("discount")
        Data.CO2Saved = `object`.getDouble("co2_saved")
        Data.fare_factor = `object`.getDouble("fare_factor")
        // The same key is stored twice, as a double in wallet_paid and as a string in
        // adjusted_wallet_amount. A non-numeric value throws here, outside any local try.
        Data.wallet_paid = if (`object`.has("adjusted_wallet_amount"))
            `object`.getString("adjusted_wallet_amount").toDouble() else 0.0
        Data.cleanCareCharge = if (`object`.has("clean_care_charge"))
            `object`.getString("clean_care_charge").toDouble() else 0.0
        Data.adjusted_wallet_amount = if (`object`.has("adjusted_wallet_amount"))
            `object`.getString("adjusted_wallet_amount") else ""
        Data.END_RIDE_DISCLAIMER = if (`object`.has("end_ride_disclaimer"))
            `object`.getString("end_ride_disclaimer") else ""


        setPaymentMethod(`object`.getString("payment_method"))
        Data.bookingfee = `object`.getString("booking_fee")
        Data.defaulterFlag = "0"
        Data.penality = `object`.getDouble("penalty_charge")
        if (`object`.has("body_message")) {
            Constants.sessionToken = `object`.getString("body_message")
        }
        try {
            // The time is normalised through Double, so "15" becomes "15.0". If parsing fails,
            // rideTime becomes "10", and isPaymentSuccessful is not updated from this payload.
            Data.rideTime = `object`.getString("total_engagement_time").toDouble().toString()
            if (`object`.has("is_payment_successful"))
                Data.isPaymentSuccessful = `object`.getInt("is_payment_successful")
            else
                Data.isPaymentSuccessful = 0
        } catch (e: Exception) {
            Data.rideTime = "10"
            Utils.logError(e)
        }
        `object`.getInt("automatic_payment")
        val string = `object`.getString("message")
        showNotification(this, this, string)
        // The screen mode and summary are saved as strings, with doubles converted via "", so 12.3
        // becomes "12.3".
        screenMode = PassengerScreenMode.P_RIDE_END
        prefs.putString2("customer_screen_mode", "P_RIDE_END")
        prefs.putString2("c_total_distance", "" + Data.totalDistance)
        prefs.putString2("c_total_fare", "" + Data.totalFare)
        prefs.putString2("c_wait_time", Data.waitTime)
        prefs.putString2("c_ride_time", Data.rideTime)
        try {
            val rideEndData: MutableMap<String, Any> = HashMap()
            // The engagement id falls back to -1 when Data.cEngagementId is not numeric.
            rideEndData["engagement_id"] = Data.cEngagementId.toIntOrNull() ?: -1
            rideEndData["ride_fare_final"] = Data.totalFare
            rideEndData["distance_travelled"] = Data.totalDistance

            if (`object`.has("is_payment_successful"))
                rideEndData["is_payment_successful"] = `object`.getInt("is_payment_successful")
            else
                rideEndData["is_payment_successful"] = 0

            rideEndData["fare_factor"] = Data.fare_factor
            rideEndData["payment_method"] = `object`.getString("payment_method")
            rideEndData["discount"] = Data.discount
            rideEndData["tip_amount"] = Constants.tip?.selectedTip ?: 0
            // "paid_by_customer" must be present: if it is missing, the RIDE_END_PUSH event and
            // the promo lookup are skipped. A non-numeric value becomes 0.00.
            rideEndData["paid_by_customer"] = `object`.getString("paid_by_customer")
                .toDoubleOrNull() ?: 0.00
            rideEndData["promo_code"] = if (`object`.has("promo_code"))
                `object`.getString("promo_code")
            else ""

            cleverTapApi?.pushEvent("RIDE_END_PUSH", rideEndData)

            try {
                // Runs only for a promo code other than "Unavailable". It fetches user properties
                // on an IO coroutine and sends PROMO_CODE_USED when a returned promo matches.
                // usage is coupons_per_user minus coupons_remain: 5 and 3 give 2, with
                // total_coupon 5.
                if (`object`.has("promo_code") &&
                    `object`.getString("promo_code")
                        .equals("Unavailable").not()
                ) {
                    GlobalScope.launch(Dispatchers.IO) {

                        val userPropertiesForClevertapRequestBody =
                            UserPropertiesForClevertapRequestBody(
                                Utils.getAccessToken(applicationContext),
                                prefs.getInt2(
                                    -1,
                                    "android_customer_user_id"
                                ),
                                prefs.getString2("CONTACT_NUMBER", null) ?: ""
                            )
                        repo.sendClevertapProperties(userPropertiesForClevertapRequestBody)
                            .onEach {
                                when (it) {
                                    is DataState.SUCCESS -> {

                                        // Access user properties data from the response
                                        val userData = it.data
                                        userData.propertiesData?.promos?.forEach {
                                            it?.promo_code?.let { promoCode ->
                                                if (promoCode == `object`.getString("promo_code")) {
                                                    val promoUsageData: MutableMap<String, Any?> = HashMap()
                                                    promoUsageData["engagement_id"] =
                                                        Data.cEngagementId.toIntOrNull() ?: -1
                                                    promoUsageData["promo_code"] =
                                                        if (`object`.has("promo_code"))
                                                            `object`.getString("promo_code")
                                                        else ""
                                                    promoUsageData["usage"] =
                                                        (it?.coupons_per_user ?: 0) - (it?.coupons_remain ?: 0)
                                                    promoUsageData["total_coupon"] =
                                                        it?.coupons_per_user ?: 0

                                                    // Send the PROMO_CODE_USED event to CleverTap
                                                    cleverTapApi?.pushEvent(
                                                        "PROMO_CODE_USED",
                                                        promoUsageData
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    is DataState.EXCEPTION, is DataState.FAILURE -> {
                                    }

                                    is DataState.LOADING -> {
                                    }
                                }
                            }.launchIn(GlobalScope)
                    }
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }

        } catch (e: Exception) {
            Utils.logError(e)
        }

        // Sends a charged event for payment method "3" once the payment succeeded and an
        // engagement id is known. A non-numeric paid amount is sent as 0.0.
        try {
            val paymentMethod = `object`.getString("payment_method")

            if (Data.isPaymentSuccessful == 1 &&
                paymentMethod.equals("3") &&
                `object`.has("paid_by_customer") &&
                (Data.cEngagementId.isNullOrBlank().not())
            ) {
                logChargedEvent(
                    Data.cEngagementId,
                    `object`.getString("paid_by_customer").toDoubleOrNull() ?: 0.0
                )
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }

        // Sends a second charged event when the payload itself reports success and payment_method
        // -3. getInt accepts "-3" given as a string. The amount is the fare without the penalty.
        if (`object`.has("is_payment_successful") && `object`.has("payment_method") &&
            `object`.getInt("is_payment_successful") == 1 &&
            `object`.getInt("payment_method") == -3
        ) {
            try {
                val cCustomEventData: MutableMap<String, Any?> = HashMap()

                cCustomEventData["Amount"] = `object`.getDouble("fare")
                cCustomEventData["Payment Mode"] = "bKash"
                cCustomEventData["Charged ID"] = Data.cEngagementId
                cleverTapApi?.pushEvent("Charged", cCustomEventData)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }


    }

    /**
     * Stores "noti_key", which handleNoDriversAvailable and handleRideEnded later clear to "". It
     * then moves to P_REQUEST_FINAL and notifies, with a resource text when "message" is absent.
     */
    private fun handleRideAccepted(`object`: JSONObject) {

        try {
            if (`object`.has("noti_key")) {
                prefs.putString2("NOTIFICATION_KEY_ACCEPTED", `object`.getString("noti_key"))
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
        Data.isArrived = 0
        screenMode = PassengerScreenMode.P_REQUEST_FINAL
        if (`object`.has("message")) {
            val string = `object`.getString("message")
            showNotification(this, this, string)
        } else {
            val string: String = getString(R.string.driver_accepted_notification)
            showNotification(this, this, string)
        }
        try {
            val rideAcceptedData: MutableMap<String, Any> = HashMap()
            val acceptedData = Bundle()
            // A missing engagement_id loses only the RIDE_ACCEPTED_PUSH event. The notification
            // has already been shown.
            val engagementId = `object`.getInt("engagement_id")
            rideAcceptedData["engagement_id"] = engagementId
            acceptedData.putInt("engagement_id", engagementId)
            cleverTapApi?.pushEvent("RIDE_ACCEPTED_PUSH", rideAcceptedData)

        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Sets the same summary fields as handleRideEnded to zero or empty values and ends on
     * P_RIDE_END. Data.rideTime is not reset, so "c_ride_time" keeps the previous ride's value.
     */
    private fun handleUnauthorizedRide(`object`: JSONObject) {
        Data.onPauseTime = 0
        Data.approxEtaInMillis = 0
        prefs.putLong2(Data.approxEtaInMillis, "approxEtaInMillis")
        Data.fareEst = null
        Data.userDst = null
        Data.totalDistance = 0.0

        Data.fareamt = 0.0

        Data.totalFare = 0.0
        Data.waitTime = "0"
        Data.discount = 0.0
        Data.CO2Saved = 0.0
        Data.fare_factor = 0.0
        Data.wallet_paid = 0.0
        Data.cleanCareCharge = 0.0
        Data.adjusted_wallet_amount = ""
        Data.END_RIDE_DISCLAIMER = ""
        Data.bookingfee = "0"
        Data.defaulterFlag = "0"
        Data.penality = 0.0
        if (`object`.has("body_message")) {
            Constants.sessionToken = `object`.getString("body_message")
        }
        Data.isPaymentSuccessful = 0
        // Sets Constants.isNotificationsEnabled to true.
        Constants.isNotificationsEnabled = true
        val s = `object`.getString("message")
        showNotification(this, this, s)
        screenMode = PassengerScreenMode.P_RIDE_END

        prefs.putString2("customer_screen_mode", "P_RIDE_END")
        // Zeroed doubles are stored as "0.0".
        prefs.putString2(
            "c_total_distance",
            Data.totalDistance.toString()
        )
        prefs.putString2("c_total_fare", Data.totalFare.toString())
        prefs.putString2("c_wait_time", Data.waitTime)
        prefs.putString2("c_ride_time", Data.rideTime)
        try {
            val unauthorizedRideData: MutableMap<String, Any> = HashMap()
            unauthorizedRideData["engagement_id"] = Data.cEngagementId.toIntOrNull() ?: -1
            // "payment_method" must be readable as an int here. Otherwise only the
            // UNAUTHORIZED_RIDE event is skipped.
            unauthorizedRideData["payment_method"] = `object`.getInt("payment_method")
            cleverTapApi?.pushEvent("UNAUTHORIZED_RIDE", unauthorizedRideData)
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * Sends two ordinary broadcasts limited to this package by setPackage, not local broadcasts.
     * The first carries the message and the flag value, the second only the message.
     */
    private fun broadcastEblPayment(`object`: JSONObject) {
        var intent = Intent("payment_successful_ebl")
        intent.setPackage(packageName)
        intent.putExtra("ebl_payment_msg", `object`.getString("message"))
        intent.putExtra("ebl_payment_code", `object`.getInt("flag"))
        sendBroadcast(intent)

        intent = Intent("payment_successful_ebl_quickpay")
        intent.setPackage(packageName)
        intent.putExtra("ebl_payment_msg", `object`.getString("message"))
        sendBroadcast(intent)

    }

    /**
     * Marks the payment done, notifies, then sends the same two broadcasts as broadcastEblPayment.
     * Here "ebl_payment_code" carries the PAID_BY_EBL flag value.
     */
    private fun handlePaidByEbl(`object`: JSONObject) {
        Data.isPaymentSuccessful = 1

        val s = `object`.getString("message")
        showNotification(this, this, s)
        var intent = Intent("payment_successful_ebl")
        intent.setPackage(packageName)
        intent.putExtra("ebl_payment_msg", `object`.getString("message"))
        intent.putExtra("ebl_payment_code", `object`.getInt("flag"))
        sendBroadcast(intent)

        intent = Intent("payment_successful_ebl_quickpay")
        intent.setPackage(packageName)
        intent.putExtra("ebl_payment_msg", `object`.getString("message"))
        sendBroadcast(intent)
    }

    /**
     * Picks a payload string from an FCM data map. Display messages keep the whole map as JSON, so
     * title, image_url and deeplink reach handleDisplayMessage. Other messages keep only
     * "message", then comes "_pushyPayload", and otherwise "{}". Only the latitude, longitude and
     * driver_id path dispatches itself.
     */
    fun extractMessageBody(remoteMessage: RemoteMessage): String {
        var jsonMessage: String? = null
        if (remoteMessage.data["message"] != null) {
            // flag.toInt throws NumberFormatException for a non-numeric flag, and nothing here
            // catches it.
            val flag = remoteMessage.data["flag"] as String?
            if (remoteMessage.data!!
                    .containsKey("flag") && flag != null && flag.toInt() == PushFlags.DISPLAY_MESSAGE.value
            ) {
                // Gson writes every value as a string, for example {"flag":"5","message":"Hi"}.
                // handlePushData's getInt still reads such a flag.
                jsonMessage = Gson().toJson(remoteMessage.data)
            } else {
                remoteMessage.data["message"]?.let {
                    jsonMessage = it
                }
            }
        } else if (remoteMessage.data["_pushyPayload"] != null) {
            remoteMessage.data["_pushyPayload"]?.let {
                jsonMessage = it
            }
        } else if (remoteMessage.data
                .containsKey("latitude") && remoteMessage.data
                .containsKey("longitude") && remoteMessage.data.containsKey(("driver_id"))
        ) {
            // A location update is dispatched at once through handlePushData and also returned.
            jsonMessage = JSONObject(remoteMessage.data.toMutableMap() as Map<*, *>).toString()
            if (jsonMessage != null && jsonMessage?.length != 0)
                jsonMessage?.let { handlePushData(it) }
        }

        return jsonMessage ?: "{}"
    }

    /**
     * Builds a row with status "0" and id 0 and inserts it from GlobalScope. The method returns
     * before the write finishes, and the write is not tied to any lifecycle.
     */
    fun saveNotificationOffline(
        title: String?, desc: String?,
        image: String?, date: String?
    ) {
        val notification = Notification(
            title = title,
            desc = desc,
            image = image,
            date = date,
            status = "0",
            id = 0
        )

        GlobalScope.launch {
            notiDao.insert(notification)
        }
    }

    /**
     * Sends a CleverTap charged event with a single item. Its ServiceType comes from prefs, or
     * "-10" when the key is absent or null.
     */
    private fun logChargedEvent(transactionId: String?, amount: Double) {
        val chargeDetails = HashMap<String, Any?>()
        chargeDetails["Amount"] = amount
        chargeDetails["Payment Mode"] = "RIDEAPP  for Business"
        chargeDetails["Charged ID"] = transactionId
        // Sent the data to CleverTap
        val cBItem = HashMap<String, Any?>()

        cBItem["ServiceType"] = prefs.getString2("SERVICE_TYPE", "-10") ?: "-10"

        val items: ArrayList<HashMap<String, Any?>> = ArrayList()
        items.add(cBItem)
        cleverTapApi?.pushChargedEvent(chargeDetails, items)
    }

    fun setPaymentMethod(paymentMethodStr: String?) {
        Timber.tag("setPaymentMethod").d(paymentMethodStr.toString())
        Timber.tag("setPaymentMethod").d("first - ${paymentMethod.value}")
        // Codes that are not listed, null and "8" leave paymentMethod unchanged. Only the
        // private field changes; the PAYMENT_SUCCESS branch reads Constants.selectedPaymentMethod
        // instead.
        if ("8" != paymentMethodStr) {
            if ("0" == paymentMethodStr) {
                paymentMethod = PaymentMethod.CASH
            } else if ("1" == paymentMethodStr) {
                paymentMethod = PaymentMethod.CARD
            } else if ("-3" == paymentMethodStr) {
                paymentMethod = PaymentMethod.BKASH
            } else if ("5" == paymentMethodStr) {
                paymentMethod = PaymentMethod.NAGAD
            } else if ("6" == paymentMethodStr) {
                paymentMethod = PaymentMethod.SSL
            } else if ("2" == paymentMethodStr) {
                paymentMethod = PaymentMethod.VALLABEX_MILES
            } else if ("3" == paymentMethodStr) {
                paymentMethod = PaymentMethod.VALLABEX_BUSINESS
            } else if ("-5" == paymentMethodStr) {
                paymentMethod = PaymentMethod.MTB_BANK
            } else if ("7" == paymentMethodStr) {
                paymentMethod = PaymentMethod.Amex
            } else if ("8" == paymentMethodStr) {
                paymentMethod = PaymentMethod.ADMIN_PAYMENT
            }
            Timber.tag("setPaymentMethod").d("second - ${paymentMethod.value}")
        }
    }

    /**
     * Starts null. In this class it is only ever set to true, by the FLAG_FORCE_LOGOUT branch.
     */
    var forceLogoutLiveData = MutableLiveData<Boolean?>(null)

}
