/*
 * Handles Firebase pushes and token refreshes for the app. Pushes that the RTC SDK recognises as
 * incoming calls go to the SDK, whose callback attaches IncomingCallHangupListener and starts the
 * call service through ServiceHelper. Every other push is logged, copied into a Bundle and sent
 * either to CleverTap or to the application's raw push handler, and that handler is also the
 * fallback when anything in the push path throws. A new token is stored in prefs and Data,
 * registered with CleverTap, and sent to the backend only when an access token exists.
 */
package com.vallabex.presenter.view.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.UpdatePushTokenBody
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import rtc.RtcAccessor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {
    /**
     * Hilt fills both injected fields when the service is created, before any callback below runs.
     */
    @Inject
    lateinit var repo: Repository
    @Inject
    lateinit var prefs: Prefs

    /**
     * Lazy, so the cast to CustomerApp happens on first use rather than at construction.
     */
    val MYAPP by lazy { application as CustomerApp }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Call pushes return through this branch alone and never reach the logging, CleverTap or
        // raw push handling below.
        if (rtc.isIncomingCall(remoteMessage.data)) {
            // The listener runs when the SDK has built the call, so the hangup listener is
            // attached before the call service starts ringing.
            rtc.handleIncomingCall(
                remoteMessage.data,
                applicationContext,
                IncomingCallEventListener { incomingWebrtcCallEvent ->
                    // Report the end of the incoming call to the call service
                    incomingWebrtcCallEvent.incomingWebrtcCall.setEventListener(
                        IncomingCallHangupListener(this@MyFirebaseMessagingService)
                    )
                    // The call service rings and shows the accept/reject notification.
                    ServiceHelper.startCallService(applicationContext, "incoming_call_start")
                }
            )
        } else {
            // An empty string comes back when no access token is stored; it is passed on unchanged
            // to handleRawPush.
            val token = prefs.getString2("access_token", "")
            val message = remoteMessage.data

            // Serialised only for the debug log line that follows.
            val gson =
                Gson().toJson(remoteMessage.data)
            Timber.tag("FCM_RECEIVED").d("JSON: $gson")

            // Uses a 12-hour clock with an AM/PM marker; Locale.US keeps the month name and marker
            // in English on every device locale.
            val sdf = SimpleDateFormat("hh:mm:ss a - dd MMM, yyyy", Locale.US)
            val log_time = sdf.format(Date())

            if (!(remoteMessage.data.containsKey("latitude") &&
                        remoteMessage.data.containsKey("longitude") &&
                        remoteMessage.data.containsKey("driver_id") &&
                        remoteMessage.data.containsKey("flag") &&
                        remoteMessage.data.getOrDefault("flag", null) == "15") &&
                !"LIVE".equals("live", ignoreCase = true)
            ) {
                (application as CustomerApp).saveNotificationOffline(
                    "log",
                    remoteMessage.data.toString(),
                    "",
                    log_time
                )
            }



            Timber.tag("FCM_RECEIVED").d("Raw: " + remoteMessage.data)
            try {
                // An empty data map skips every handler, so such a push is only logged.
                if (message.size > 0) {
                    val bundle = Bundle()
                    // CleverTap's push APIs take a Bundle, so each data entry is copied across as
                    // a string.
                    for ((key, value) in message) {
                        bundle.putString(key, value)
                    }
                    val info =
                        CleverTapAPI.getNotificationInfo(bundle)
                    // The check depends on the keys in the Bundle; pushes without CleverTap's
                    // markers go to the app's own handler.
                    if (info.fromCleverTap) {
                        CleverTapAPI.getDefaultInstance(applicationContext)
                            ?.pushNotificationViewedEvent(bundle)
                        // Stores the "nt" and "nm" values from the payload, with empty strings for
                        // the other two arguments.
                        MYAPP.saveNotificationOffline(
                            bundle.getString("nt"),
                            bundle.getString("nm"),
                            "",
                            ""
                        )

                        CleverTapAPI.createNotification(
                            applicationContext,
                            bundle
                        )
                        CleverTapAPI.processPushNotification(
                            applicationContext,
                            bundle
                        )
                    } else {
                        (application as CustomerApp).handleRawPush(
                            token,
                            (application as CustomerApp).extractMessageBody(remoteMessage)
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable, including one from the CleverTap calls, is logged and the push is
                // then passed to handleRawPush.
                e.printStackTrace()
                Timber.d("Error parsing FCM message $e")
                (application as CustomerApp).handleRawPush(
                    token,
                    (application as CustomerApp).extractMessageBody(remoteMessage)
                )
            }
        }
    }

    /**
     * Runs when Firebase issues a new registration token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("FirebaseToken").d(token)
        prefs.putString2("DEVICE_TOKEN", token)
        Data.deviceToken = token

        val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
        // The safe call means that if no default CleverTap instance exists, the token is not
        // registered there.
        cleverTapDefaultInstance?.pushFcmRegistrationId(token, true)
        val accessToken = Utils.getAccessToken(this)
        // With no stored access token the server is not told, but the token stays in prefs under
        // DEVICE_TOKEN and in Data.
        if (!TextUtils.isEmpty(accessToken))
            // GlobalScope on the IO dispatcher keeps the network call off the main thread and
            // outside the service's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                repo.updatePushToken(UpdatePushTokenBody(accessToken, token))
            }
    }

    companion object {
        /**
         * A single RTC instance is shared by all service instances and is read once, when the
         * companion object is first used.
         */
        private val rtc: BrarotroRTC = RtcAccessor.getRtcInstance()
        var callActive = false

        /**
         * Cancels only the notification posted with ID 1 and no tag.
         */
        fun cancelNotification(context: Context) {
            val nMgr = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nMgr.cancel(1)
        }
    }

}
