/*
 * Runs the foreground part of an audio-only call placed or received through the shared BrarotroRTC
 * instance. onStartCommand branches on the intent action: it places an outgoing call or rings for
 * a live incoming one, and posts a high-priority call notification on the channel that onCreate
 * builds. The service passes itself as the call's event listener, so onRinging, onEstablished,
 * onHangup and onError pass call progress on as CALL_REQ_ACTION broadcasts to HangUpReceiver. The
 * MediaPlayer, vibrator, proximity listener and wake lock are shared by these paths. Start actions
 * set them up, and "call_in_progress" silences the call and removes the notification but keeps the
 * service running. "call_finished" and unknown actions stop the service so that onDestroy tears
 * everything down.
 */
package com.vallabex.presenter.view.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.brarotro.webrtc.sdk.api.call.WebrtcCall
import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoAddedEvent
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoUpdatedEvent
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareAddedEvent
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareRemovedEvent
import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener
import com.brarotro.webrtc.sdk.api.model.CallStatus
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions
import com.brarotro.webrtc.sdk.api.request.CallWebrtcRequest
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.inappcalling.HangUpReceiver
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Hilt generates the Hilt_InAppCallForegroundService base class. This one instance receives both
 * the WebRTC call events and the proximity sensor readings, so both streams act on the same wake
 * lock and player fields.
 */
@AndroidEntryPoint
class InAppCallForegroundService : Hilt_InAppCallForegroundService(), WebrtcCallEventListener, SensorEventListener {

    companion object {
        /**
         * One process-wide BrarotroRTC handle. onStartCommand reads its activeCall to decide
         * whether to dial and whether an incoming call is still live.
         */
        val brarotroRtc: BrarotroRTC = BrarotroRTC.getInstance()
        /**
         * VibrationEffect.createWaveform reads this array as alternating off and on durations in
         * milliseconds, starting with an off period. The notification channel and the vibrate-mode
         * ringing share it, so they buzz alike.
         */
        val vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
        /**
         * Lives in the companion and is assigned in onCreate. Any access before a service instance
         * has been created throws UninitializedPropertyAccessException.
         */
        lateinit var vibrator: Vibrator
    }

    private lateinit var sensorManager: SensorManager
    /**
     * Null on devices without a proximity sensor. In that case onSensorChanged compares readings
     * against a range of 0, so its near branch can never match.
     */
    private var proximitySensor: Sensor? = null

    private lateinit var powerManager: PowerManager
    /**
     * Assigned only inside acquireWakeLock. Paths that never call it leave this uninitialized,
     * which is why onDestroy guards its release with a try block.
     */
    private lateinit var wakeLock: PowerManager.WakeLock

    /**
     * The player is stopped and released only while it is playing, and the field is then cleared.
     * Once cleared, onRinging finds no player and cannot restart the tone.
     */
    private fun stopRingtone() {
        with(mediaPlayer) {
            if (this?.isPlaying == true) {
                this.stop(); this.release(); mediaPlayer = null
            }
        }
    }

    /**
     * The application cast is deferred until first use, so it does not run while the service is
     * being constructed, before it is attached to its application.
     */
    private val customerAppLazy: Lazy<CustomerApp> = lazy {
        application as CustomerApp
    }
    private fun createColoredText(
        @StringRes textResId: Int, @ColorRes colorResId: Int,
    ): SpannableString {
        // The span covers the whole text, from 0 to s.length. For a six-character label such as
        // "Reject", that is 0 to 6, so every character takes the color.
        val s = SpannableString(getText(textResId))
        // Below API 25 the label is returned with no color span, so notification actions show the
        // system's default text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            s.setSpan(
                ForegroundColorSpan(getColor(colorResId)),
                0,
                s.length,
                0,
            )
        }
        return s
    }

    /** Listens to the proximity sensor and turns the screen off while the phone is held to the ear. */
    private fun acquireWakeLock() {
        // The listener is registered first, so onSensorChanged can toggle the lock. Every path
        // that stops the service unregisters it.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        wakeLock =
            powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "contractor:in_app_calling"
            )
        // The lock times out after 120000 ms, which is two minutes. onSensorChanged re-acquires it
        // with the same timeout each time the phone comes near again.
        wakeLock.acquire(120000L)
    }

    private val binder = LocalBinder()
    override fun onBind(intent: Intent?): IBinder {
        // LocalBinder adds nothing to Binder, so a bound client gets a handle but no methods on
        // this service.
        return binder
    }

    override fun onCreate() {
        // Fills the companion's vibrator before any start command uses it in the incoming-call or
        // call_in_progress paths.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // Notification channels exist only from API 26. On older versions the builders that name
        // this channel ID work without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // This ID must match the channel ID passed to both NotificationCompat.Builder calls in
            // onStartCommand. Once Android has created a channel, its importance, sound and
            // vibration cannot be changed by recreating it with the same ID.
            val builder = NotificationChannelCompat.Builder(
                "INCOMING_CALL_NOTIFICATION_CHANEL_ID", importance
            )
            builder.setName("obahi notification compat")
            builder.setDescription("")

            // The channel plays the raw incoming_call_ringtone resource, resolved through an
            // android.resource URI built from this app's package name.
            builder.setSound(
                Uri.parse("android.resource://" + applicationContext.packageName + "/raw/incoming_call_ringtone"),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )
            builder.setVibrationEnabled(true)
            builder.setVibrationPattern(vibrationPattern)
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.createNotificationChannel(builder.build())
        }
    }

    private fun stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_REMOVE, from API 24, and the older stopForeground(true) both drop
            // the notification along with foreground status.
            stopForeground(STOP_FOREGROUND_REMOVE)
            Timber.d("webRTCToken -> stopForegroundService if")
        } else {
            stopForeground(true)
            Timber.d("webRTCToken -> stopForegroundService else")
        }
        // stopSelf leads to onDestroy, which releases the player, vibration, sensor listener, wake
        // lock and notification 1.
        stopSelf()
    }

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var soundUri: Uri
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // An intent with no action returns at once: nothing plays, no notification is posted and
        // no call is placed.
        intent.action?:return START_NOT_STICKY
        // Snapshot of the active call, taken before branching. Only the incoming branch reads it.
        val warui = brarotroRtc.activeCall
        when (intent.action) {
            "outgoing_call_start" -> {
                val player = MediaPlayer()
                soundUri = Uri.Builder().scheme("android.resource").authority(applicationContext.packageName)
                    .path(R.raw.outgoing_call_ringtone.toString()).build()

                // The outgoing ringback uses media usage, so it follows the media volume rather
                // than the ring volume.
                player.setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(
                            AudioAttributes.USAGE_MEDIA
                        ).build()
                )
                player.setDataSource(applicationContext, soundUri)
                // The player is prepared and looping but not started. onRinging starts it once the
                // far side reports ringing.
                player.prepare()
                player.isLooping = true
                mediaPlayer = player
                // A call is placed only when none is active, so a repeated outgoing_call_start
                // does not dial a second time.
                if (brarotroRtc.activeCall == null) {
                    // The caller ID is read from prefs under MapScreenActivity.TAG. The
                    // destination appends Data.cDriverId, and the !! there throws if that ID is
                    // null.
                    val userId = customerAppLazy.value.prefs.getString(MapScreenActivity.TAG, "")!!
                    val destination = if ("LIVE".equals("live", ignoreCase = true))
                        "LIVE${Data.cDriverId!!}"
                    else
                        "STG${Data.cDriverId!!}"
                    // Passing this as the listener routes the new call's events to this service's
                    // onRinging, onEstablished, onHangup and onError.
                    val request = CallWebrtcRequest(
                        userId, applicationContext,
                        destination, this
                    )
                    val callOptions = WebrtcCallOptions.builder().audio(true).video(false).build()
                    brarotroRtc.callWebrtc(request, callOptions)
                }

                // Inside apply, getString resolves on prefs. The return at the end leaves
                // onStartCommand itself, because the lambda is inline.
                customerAppLazy.value.prefs.apply {
                    val profileName = getString("c_driver_name", null)
                    val notificationIntent =
                        Intent(applicationContext, InAppCallingActivity::class.java)
                    // SINGLE_TOP reuses an InAppCallingActivity already on top of its task, which
                    // receives the "call_in_progress" action as a new intent instead of a fresh
                    // instance.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    notificationIntent.action = "call_in_progress"
                    val pendingIntent =
                        PendingIntent.getActivity(
                            applicationContext, 0, notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )


                    val notificationBuilder =
                        NotificationCompat.Builder(
                            applicationContext,
                            "INCOMING_CALL_NOTIFICATION_CHANEL_ID"
                        )
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setContentTitle(profileName)
                            .setContentText("Calling...")
                            .setSmallIcon(2131231411)
                            .setCategory(Notification.CATEGORY_CALL)

                    // Only on API 29 and above does the notification get a full-screen intent. On
                    // older versions, tapping the notification opens the activity.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        notificationBuilder.setFullScreenIntent(pendingIntent, true)
                    } else {
                        notificationBuilder.setContentIntent(pendingIntent)
                    }
                    val notification = notificationBuilder.build()
                    notification.flags = notification.flags.or(Notification.FLAG_INSISTENT)
                    val notification1 = notificationBuilder.build()
                    // Notification ID 1 is the same ID that onDestroy cancels.
                    startForeground(1, notification1)
                    acquireWakeLock()
                    return START_NOT_STICKY
                }
            }
            "incoming_call_start" -> {

                // Ringing happens only for a WebrtcCall that exists and is not FINISHED. Otherwise
                // the branch does nothing and the command falls through to START_NOT_STICKY.
                if (warui != null && warui.status() != CallStatus.FINISHED && warui is WebrtcCall) {
                    val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Ringer modes are handled as follows. Silent produces only a log entry.
                    // Vibrate repeats the pattern from index 0 until vibrator.cancel runs. Normal
                    // prepares a looping ringtone player.
                    when (audio.ringerMode) {
                        AudioManager.RINGER_MODE_SILENT -> Log.i("MyApp", "Silent mode")
                        AudioManager.RINGER_MODE_VIBRATE -> {
                            Log.i("MyApp", "Vibrate mode")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val effect =
                                    VibrationEffect.createWaveform(vibrationPattern, 0)
                                // Any earlier vibration is cancelled before the repeating waveform
                                // starts, so that two patterns do not overlap.
                                vibrator.cancel()
                                vibrator.vibrate(effect)
                            } else {//deprecated in API 26
                                // Before API 26 the phone vibrates once for 1000 ms instead of
                                // repeating the pattern.
                                vibrator.vibrate(1000)
                            }
                        }

                        AudioManager.RINGER_MODE_NORMAL -> {
                            // MODE_RINGTONE puts audio in ringing mode while the incoming tone is
                            // set up.
                            audio.mode =
                                AudioManager.MODE_RINGTONE
                            val player = MediaPlayer()
                            soundUri = Uri.Builder().scheme("android.resource").authority(
                                applicationContext.packageName
                            ).path(R.raw.incoming_call_ringtone.toString()).build()
                            player.setDataSource(applicationContext, soundUri)
                            player.setVolume(
                                audio.getStreamVolume(AudioManager.STREAM_RING).toFloat(),
                                audio.getStreamVolume(AudioManager.STREAM_RING).toFloat()
                            )

                            player.prepare()
                            player.isLooping = true
                            // The ringtone player is stored so that "call_in_progress",
                            // "call_finished", stopRingtone and onDestroy can stop and release it.
                            mediaPlayer = player
                        }
                    }

                    acquireWakeLock()

                    customerAppLazy.value.prefs.apply {
                        val profileName = getString("c_driver_name", null)
                        val notificationIntent =
                            Intent(applicationContext, InAppCallingActivity::class.java)
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        notificationIntent.action = intent.action
                        val pendingIntent =
                            PendingIntent.getActivity(
                                applicationContext, 0, notificationIntent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        // The accept and reject intents differ only in the CALL_REQ_ACTION extra.
                        // PendingIntent matching ignores extras, so distinct request codes (22 and
                        // 1100, with 0 for the content intent) keep FLAG_UPDATE_CURRENT from
                        // folding them into one.
                        val notificationIntentAccept =
                            Intent(application, InAppCallingActivity::class.java)
                        notificationIntentAccept.putExtra("CALL_REQ_ACTION", "ACCEPT_ACTION")
                        notificationIntentAccept.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        notificationIntentAccept.action = intent.action
                        val pendingIntentAccept =
                            PendingIntent.getActivity(
                                applicationContext, 22, notificationIntentAccept,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )


                        val notificationIntentReject =
                            Intent(application, InAppCallingActivity::class.java)
                        notificationIntentReject.putExtra("CALL_REQ_ACTION", "REJECT_ACTION")
                        notificationIntentReject.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        notificationIntentReject.action = intent.action
                        val pendingIntentReject =
                            PendingIntent.getActivity(
                                applicationContext,
                                1100,
                                notificationIntentReject,
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                } else {
                                    PendingIntent.FLAG_MUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)
                                },
                            )

                        val notificationBuilder =
                            NotificationCompat.Builder(
                                applicationContext,
                                "INCOMING_CALL_NOTIFICATION_CHANEL_ID"
                            )
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setOngoing(true)
                                .setAutoCancel(false)
                                .setContentTitle(profileName)
                                .setContentText("Incoming call from VALLABEX driver ")
                                .setDefaults(NotificationCompat.FLAG_INSISTENT)
                                .setSmallIcon(2131231411)
                                .addAction(
                                    R.drawable.notification_reject,
                                    createColoredText(R.string.reject, R.color.cancelColorDark),
                                    pendingIntentReject
                                )
                                .addAction(
                                    R.drawable.notification_accept,
                                    createColoredText(R.string.accept, R.color.colorPrimary),
                                    pendingIntentAccept
                                )
                                .setCategory(Notification.CATEGORY_CALL)
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            notificationBuilder.setFullScreenIntent(pendingIntent, true)
                        } else {
                            notificationBuilder.setContentIntent(pendingIntent)
                        }
                        val notification = notificationBuilder.build()
                        // FLAG_INSISTENT makes the notification sound repeat until the
                        // notification is cancelled or the user opens it.
                        notification.flags = notification.flags.or(Notification.FLAG_INSISTENT)
                        startForeground(1, notification)
                    }
                }
            }
            "call_in_progress" -> {
                // The ringtone stops once the call is answered. The player is released only if it
                // was playing.
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                        it.release()
                        mediaPlayer = null
                    }
                }
                vibrator.cancel()

                // Only the notification and foreground status are dropped here. There is no
                // stopSelf, so the proximity listener and wake lock stay active for the rest of
                // the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    Timber.d("webRTCToken -> stopForegroundService call in progress stop foreground above 23")
                } else {
                    Timber.d("webRTCToken -> stopForegroundService  call in progress stop foreground below 24")
                    stopForeground(true)
                }

            }
            "call_finished" -> {
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                        it.release()
                        mediaPlayer = null
                    }
                }
                // Stopping the service leads to onDestroy, which releases the rest of the call's
                // resources.
                stopForegroundService()
                sensorManager.unregisterListener(this)
            }
            else -> {
                // Any unrecognized action is treated like "call_finished" and ends the service.
                mediaPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                        it.release()
                        mediaPlayer = null
                    }
                }
                stopForegroundService()
                sensorManager.unregisterListener(this)
            }
        }
        // START_NOT_STICKY keeps Android from restarting the service after it is killed. A restart
        // with a null intent would not fit this method's non-null parameter.
        return START_NOT_STICKY
    }

    inner class LocalBinder : Binder()

    override fun onCameraVideoAdded(event: CameraVideoAddedEvent?) {
        TODO("Not yet implemented")
    }

    override fun onCameraVideoRemoved() {
        TODO("Not yet implemented")
    }

    override fun onCameraVideoUpdated(event: CameraVideoUpdatedEvent?) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        // This repeats stopRingtone's check, so a player that was prepared but never started is
        // left as it is.
        with(mediaPlayer) {
            if (this?.isPlaying == true) {
                this.stop(); this.release(); mediaPlayer = null
            }
        }
        vibrator.cancel()
        sensorManager.unregisterListener(this)
        // If no path ever ran acquireWakeLock, reading the lateinit wakeLock throws. The catch
        // absorbs that, so teardown still cancels the notification and calls super.
        try {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        } catch (e: Exception) {
        }
        Timber.d("webRTCToken -> onDestory")
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Cancels notification ID 1, the ID used in every startForeground call, in case stopping
        // the service left it showing.
        notificationManager.cancel(1)
        super.onDestroy()
    }

    /**
     * Early media for the call has been received.
     */
    override fun onEarlyMedia(event: CallEarlyMediaEvent?) {
        // Early media is only logged here. It does not start or stop the ringback.
        Timber.d("webRTC -> service on Early Meida")
    }

    /**
     * The call reported an error; the ringtone is stopped and the call screen told it ended.
     */
    override fun onError(event: ErrorEvent?) {
        stopRingtone()
        // An error is reported with the same REJECT_ACTION extra as a hangup, so the receiver
        // treats a failed call as a rejected one.
        sendBroadcast(Intent(application, HangUpReceiver::class.java).putExtra("CALL_REQ_ACTION", "REJECT_ACTION"))
    }

    /**
     * Fired when a call has been established.
     */
    override fun onEstablished(event: CallEstablishedEvent?) {
        Timber.d("webRTC -> service on Established")
        stopRingtone()
        // The other side answered: HangUpReceiver tells the call screen, as for an accepted call.
        sendBroadcast(Intent(application, HangUpReceiver::class.java).putExtra("CALL_REQ_ACTION", "ACCEPT_ACTION"))
    }

    /**
     * Fired when a call is hung up; logs the error code carried by the [CallHangupEvent].
     */
    override fun onHangup(event: CallHangupEvent?) {

        Timber.d("webRTC -> service on Hangup")
        // Timber.tag applies only to the next log call, so the hangup details below are logged
        // under the BrarotroWebrtc tag.
        Timber.tag("BrarotroWebrtc")
        Timber.d(
            "onHangup ${event?.errorCode?.id} ${event?.errorCode?.name} ${event?.errorCode?.description}"
        )
        // Either side hung up: HangUpReceiver tells the call screen, which ends the call and this service.
        sendBroadcast(Intent(application, HangUpReceiver::class.java).putExtra("CALL_REQ_ACTION", "REJECT_ACTION"))
    }

    /**
     * Fired when a remote user started the video.
     */

    override fun onRemoteCameraVideoAdded(event: CameraVideoAddedEvent?) {
        TODO("Not yet implemented")
    }

    /**
     * Fired when a remote user stopped the video.
     */
    override fun onRemoteCameraVideoRemoved() {
        TODO("Not yet implemented")
    }

    /**
     * When remote muted the microphone this event would be called
     */
    override fun onRemoteMuted() {
        TODO("Not yet implemented")
    }

    /**
     * Fired when a remote user started screen sharing.
     */
    override fun onRemoteScreenShareAdded(event: ScreenShareAddedEvent?) {
        TODO("Not yet implemented")
    }

    /**
     * Fired when a remote user stopped screen sharing.
     */
    override fun onRemoteScreenShareRemoved() {
        TODO("Not yet implemented")
    }

    /**
     * When remote unmuted the microphone this event would be called
     */
    override fun onRemoteUnmuted() {
        TODO("Not yet implemented")
    }

    /**
     * Call is ringing the other side.
     */
    override fun onRinging(event: CallRingingEvent?) {
        // Starts a prepared, idle player, such as the ringback that the outgoing branch prepares
        // without starting. If no player exists, the safe call does nothing.
        if (mediaPlayer?.isPlaying == false) mediaPlayer?.start()
        val callActionIntent = Intent(application, HangUpReceiver::class.java)
        callActionIntent.putExtra("CALL_REQ_ACTION", "RINGING_ACTION")
        // RINGING_ACTION lets HangUpReceiver know that the far side is now ringing.
        sendBroadcast(callActionIntent)
        Timber.d("webRTC -> service ringing action broadcast")
    }

    /**
     * Fired when local sharing the screen.
     */
    override fun onScreenShareAdded(event: ScreenShareAddedEvent?) {
        TODO("Not yet implemented")
    }

    /**
     * Fired when local stopped sharing the screen.
     */
    override fun onScreenShareRemoved(event: ScreenShareRemovedEvent?) {
        TODO("Not yet implemented")
    }

    /**
     * @param sensor   The sensor being accessed.
     * @param accuracy The new accuracy of this sensor, one of
     * [SensorManager.SENSOR_STATUS_UNRELIABLE], [SensorManager.SENSOR_STATUS_ACCURACY_LOW],
     * [SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM] or [SensorManager.SENSOR_STATUS_ACCURACY_HIGH]
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Events from any sensor other than the proximity sensor are ignored.
        if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_PROXIMITY) {
            // values[0] is the measured distance, and it counts as near when 0 <= d <
            // maximumRange. With maximumRange 5.0, a reading of 0 takes the lock and a reading of
            // 5.0 releases it.
            if (event.values[0] >= 0 && event.values[0] < proximitySensor?.maximumRange ?: 0F) {
                // While this PROXIMITY_SCREEN_OFF lock is held, the system turns the screen off
                // when something is near the sensor.
                if (!wakeLock.isHeld) wakeLock.acquire(120000L)
            } else {
                if (wakeLock.isHeld) wakeLock.release()
            }
        }
    }

}
