/*
 * Receives call notification actions, read from the CALL_REQ_ACTION extra, and routes them. When
 * the most recent task's top activity belongs to another package, only a reject is handled here,
 * by starting the call service with call_finished and hanging up the SDK's active call. Otherwise,
 * accept, reject and ringing are re-sent as local broadcasts for in-process receivers, and any
 * other action is ignored.
 */
package com.vallabex.presenter.view.inappcalling

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brarotro.webrtc.sdk.api.BrarotroRTC
import com.vallabex.presenter.view.service.ServiceHelper
import rtc.RtcAccessor

import timber.log.Timber

class HangUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            context != null -> {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Only the most recent task is requested, so its top activity decides whether this
                // app is in front.
                val runningTaskInfo = activityManager.getRunningTasks(1)
                when {
                    !runningTaskInfo.isEmpty() -> {
                        val componentInfo = runningTaskInfo[0].topActivity
                        // Another app is in the foreground: only a reject is handled, then stop
                        when {
                            componentInfo!!.packageName != context.packageName -> {
                                when (intent?.getStringExtra("CALL_REQ_ACTION")) {
                                    "REJECT_ACTION" -> {
                                        ServiceHelper.startCallService(context, "call_finished")

                                        val activeCall = brarotroRtc.getActiveCall()
                                        activeCall?.hangup()
                                    }
                                }
                                // Returning here means an accept or ringing action is dropped
                                // while another app is in front.
                                return
                            }
                        }
                    }
                }
            }
        }
        when (intent?.getStringExtra("CALL_REQ_ACTION")) {
            "ACCEPT_ACTION" -> {
                // Each forwarded intent uses the same action name and tells listeners the choice
                // through a boolean extra named after it. Accept and reject also pass the caller's
                // display name along.
                val acceptRejectIntent = Intent("ACCEPT_REJECT_BROADCAST_FROM_CALL_REQ_NOTIFICATION").apply {
                    putExtra("ACCEPT_ACTION", true)
                    putExtra(
                        "CALLER_DISPLAY_NAME",
                        intent!!.getStringExtra("CALLER_DISPLAY_NAME")
                    )
                }
                // LocalBroadcastManager delivers only to receivers registered with it in this
                // process.
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(acceptRejectIntent)
            }
            "REJECT_ACTION" -> {
                val acceptRejectIntent = Intent("ACCEPT_REJECT_BROADCAST_FROM_CALL_REQ_NOTIFICATION").apply {
                    putExtra("REJECT_ACTION", true)
                    putExtra(
                        "CALLER_DISPLAY_NAME",
                        intent!!.getStringExtra("CALLER_DISPLAY_NAME")
                    )
                }
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(acceptRejectIntent)
            }
            "RINGING_ACTION" -> {
                val acceptRejectIntent = Intent("ACCEPT_REJECT_BROADCAST_FROM_CALL_REQ_NOTIFICATION").apply {
                    putExtra("RINGING_ACTION", true)
                }
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(acceptRejectIntent)
                Timber.d("webRTC -> HangUp ringing action broadcast")
            }
        }


    }

    companion object {
         /**
          * Held in the companion, so every receiver instance shares one reference, fetched once
          * when the companion is first initialized.
          */
         val brarotroRtc: BrarotroRTC = RtcAccessor.getRtcInstance()
    }
}
