/*
 * Runs the call screen from three inputs: the launching or new intent (handleAction), the local
 * broadcasts caught by callRequestReceiver, and the accept, reject and hang-up buttons. Each path
 * ends in acceptCall, endCall or a CallUiRunnable. These store the call status in Prefs, send the
 * matching action to InAppCallForegroundService, and pick the views through CallUiRunnable's code.
 * An elapsed-time ticker on the main looper starts when a call is answered. Its start time is
 * saved across recreation, so a restored screen keeps counting and does not start the service
 * again.
 */
package com.vallabex.presenter.view.inappcalling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.vallabex.databinding.ActivityInAppCallingBinding
import com.vallabex.domain.helper.PermissionManager
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.bottomsheet.BottomSheetRunnable
import com.vallabex.presenter.view.service.InAppCallForegroundService
import dagger.hilt.android.AndroidEntryPoint
import rtc.RtcAccessor
import javax.inject.Inject

/**
 * The call with the driver: an outgoing call is placed by InAppCallForegroundService and shows its
 * progress until the other side answers, an incoming one is shown with accept and reject; once
 * answered the screen shows the elapsed time and a hang-up button. The screen follows the accept,
 * reject and ringing broadcasts of HangUpReceiver, which the service sends for the call's events too.
 */
@AndroidEntryPoint
class InAppCallingActivity : Hilt_InAppCallingActivity() {

    lateinit var mBinding: ActivityInAppCallingBinding
    @Inject
    lateinit var prefs: Prefs
    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * The main-looper handler that runs timerTick. endCall and onDestroy remove its callbacks, so
     * the ticker never outlives the call or the screen.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * The elapsedRealtime value when the call was answered, or 0 while none has been answered. It
     * is saved in onSaveInstanceState.
     */
    private var callStartedAt = 0L
    /**
     * True only while onCreate rebuilds a recreated screen. While it is true, acceptCall and the
     * outgoing branch do not start the service, and startTimer keeps the saved start time.
     */
    private var restoring = false
    private val timerTick = object : Runnable {
        override fun run() {
            // Whole seconds since the answer. For example, 125 s shows as 02:05. Past 99 minutes
            // the minutes field simply grows to three digits.
            val seconds = (SystemClock.elapsedRealtime() - callStartedAt) / 1000
            // Each tick hands the text to BottomSheetRunnable and posts itself again one second
            // later. It keeps going until the handler's callbacks are removed.
            BottomSheetRunnable(5, this@InAppCallingActivity, String.format("%02d:%02d", seconds / 60, seconds % 60)).run()
            timerHandler.postDelayed(this, 1000)
        }
    }

    private val callRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the first true extra is acted on, in the order accept, reject, ringing. A
            // broadcast with none of them does nothing.
            when {
                intent?.getBooleanExtra("ACCEPT_ACTION", false) == true -> acceptCall()
                intent?.getBooleanExtra("REJECT_ACTION", false) == true -> endCall()
                intent?.getBooleanExtra("RINGING_ACTION", false) == true -> runOnUiThread(CallUiRunnable(this@InAppCallingActivity, 2))
            }
        }
    }

    override fun setupView() {}

    override fun getLogoImageView(): ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityInAppCallingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Registered before any call action runs, so an accept or reject sent while this screen is
        // up is caught. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(callRequestReceiver, IntentFilter("ACCEPT_REJECT_BROADCAST_FROM_CALL_REQ_NOTIFICATION"))
        mBinding.incomingCallLayout.acceptBtn.setOnClickListener { acceptCall() }
        mBinding.incomingCallLayout.rejectBtn.setOnClickListener { endCall() }
        mBinding.inAppCallingControlPanel.hangupBtn.setOnClickListener { endCall() }
        // The order matters: restoring must be set before acceptCall or handleAction runs and
        // cleared right after. That way, later taps and new intents act as fresh calls.
        restoring = savedInstanceState != null
        callStartedAt = savedInstanceState?.getLong("call_started_at") ?: 0L
        // A saved non-zero start time means the call was already answered, so the screen goes
        // straight to the answered state. A recreation before any answer, such as while ringing,
        // replays the intent instead.
        if (restoring && callStartedAt != 0L) acceptCall() else handleAction(intent)
        restoring = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("call_started_at", callStartedAt)
    }

    /**
     * An intent delivered to the running screen goes through the same dispatch as the launching
     * one. Here restoring is false, so the service is always told about outgoing or accepted
     * calls.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleAction(intent)
    }

    /** What the intent asks for: place a call, show one that rings, or answer it from the notification. */
    private fun handleAction(intent: Intent) {
        // The CALL_REQ_ACTION extra is checked before the intent's action. An intent with neither
        // shows the answered layout and starts the timer with the current time.
        when {
            intent.getStringExtra("CALL_REQ_ACTION") == "ACCEPT_ACTION" -> acceptCall()
            intent.getStringExtra("CALL_REQ_ACTION") == "REJECT_ACTION" -> endCall()
            intent.action == "incoming_call_start" -> {
                prefs.putString("SAVE_KEY_CALL_STATUS", "incoming_call_start")
                CallUiRunnable(this, 3).run()
            }
            intent.action == "outgoing_call_start" -> {
                prefs.putString("SAVE_KEY_CALL_STATUS", "outgoing_call_start")
                // During a restore the service is not sent the action again; only the views are
                // rebuilt.
                if (!restoring) startService(Intent(this, InAppCallForegroundService::class.java).setAction("outgoing_call_start"))
                CallUiRunnable(this, 4).run()
                CallUiRunnable(this, 0).run()
                CallUiRunnable(this, 1).run()
            }
            else -> {
                CallUiRunnable(this, 4).run()
                startTimer()
            }
        }
    }

    private fun acceptCall() {
        prefs.putString("SAVE_KEY_CALL_STATUS", "call_in_progress")
        // Skipped during a restore, like the outgoing start. The status in Prefs and the views are
        // still set, so the rebuilt screen matches the call.
        if (!restoring) startService(Intent(this, InAppCallForegroundService::class.java).setAction("call_in_progress"))
        CallUiRunnable(this, 4).run()
        CallUiRunnable(this, 0).run()
        startTimer()
    }

    /** Hangs up and tells the service the call is over; CallUiRunnable leaves the screen. */
    private fun endCall() {
        // The ticker stops before the screen starts to leave, so no tick runs during the exit.
        timerHandler.removeCallbacks(timerTick)
        // Unlike the start actions, call_finished is not guarded by restoring, so the service
        // always hears that the call ended.
        startService(Intent(this, InAppCallForegroundService::class.java).setAction("call_finished"))
        CallUiRunnable(this, 5).run()
    }

    private fun startTimer() {
        // Removing the ticker first keeps a single one running, even when startTimer runs twice,
        // for example from the notification and then the button.
        timerHandler.removeCallbacks(timerTick)
        // During a restore the saved start is kept, so the shown time continues rather than
        // restarting at 00:00.
        if (!restoring) callStartedAt = SystemClock.elapsedRealtime()
        timerHandler.post(timerTick)
    }

    /** The driver's photo and name, as saved when the driver was assigned. */
    fun loadDriverImage() {
        // The name and photo URL come from the c_driver_name and c_driver_image prefs. A missing
        // or empty URL leaves the image view as it was.
        mBinding.callLayout.driverName.text = prefs.getString("c_driver_name", null)
        val url = prefs.getString("c_driver_image", null)
        if (url.isNullOrEmpty()) return
        // NO_STORE keeps the photo out of Picasso's memory cache. The image is resized to 300 by
        // 300 pixels, center-cropped and drawn round by CircleTransform.
        Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_STORE).transform(CircleTransform())
            .resize(300, 300).centerCrop().into(mBinding.callLayout.driverImage, null)
    }

    override fun onDestroy() {
        timerHandler.removeCallbacks(timerTick)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callRequestReceiver)
        super.onDestroy()
    }

    companion object {
        /**
         * Created from RtcAccessor on first use and shared by every instance of this screen.
         */
        val rtc: BrarotroRTC by lazy { RtcAccessor.getRtcInstance() }
    }
}
