/*
 * Applies one call-screen state change to an InAppCallingActivity, chosen by the integer action
 * passed at construction. Actions 0 to 4 only update views and images. Any other value ends the
 * call and leaves the screen, either by returning to MapScreenActivity or by finishing. Call
 * status and driver details are read from the activity's prefs, and the call status is written
 * back there. The runnable touches views, so it must run on the main thread.
 */
package com.vallabex.presenter.view.inappcalling

import android.content.Intent
import android.view.View

import com.vallabex.R
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import timber.log.Timber

class CallUiRunnable(val activity: InAppCallingActivity, val action: Int) : Runnable {
    override fun run() {
        // Never reassigned, so both hangup branches write back the same value it starts with.
        var newStatus = ""
        when (action) {
            0 -> {
                activity.mBinding.callLayout.loadingView.cancelAnimation()
                activity.mBinding.callLayout.loadingView.setVisibility(View.GONE)
                activity.mBinding.callLayout.contentView.visibility = View.VISIBLE
            }
            1 -> {
                val status = activity.getString(R.string.connecting_call)
                activity.mBinding.callLayout.callStatusText.text = status
            }
            2 -> {
                val status = activity.getString(R.string.call_ringing)
                activity.mBinding.callLayout.callStatusText.text = status
            }
            3 -> {
                activity.mBinding.incomingCallView.setVisibility(View.VISIBLE)
                activity.mBinding.ongoingCallView.setVisibility(View.GONE)
                val url =
                    if (!activity.prefs.getString("c_driver_image", null).isNullOrEmpty()) {
                        activity.prefs.getString("c_driver_image", null)
                    } else {
                        null
                    }
                val requestCreator =
                    Picasso.get()
                        .load(url)
                // These builder calls only configure the request, and nothing is fetched until
                // into() runs below. NO_STORE keeps the decoded bitmap out of Picasso's memory
                // cache, and centerCrop relies on the 300 by 300 target set by resize.
                requestCreator.memoryPolicy(MemoryPolicy.NO_STORE)
                requestCreator.transform(CircleTransform())
                requestCreator.resize(300, 300)
                requestCreator.centerCrop()
                requestCreator.into(activity.mBinding.incomingCallLayout.driverImage, null)
                activity.mBinding.incomingCallLayout.driverName.text =
                    activity.prefs.getString("c_driver_name", null)
                activity.mBinding.incomingCallLayout.iconImage

                Timber.d("webRTC -> incoming driver image c_driver_image")
            }
            4 -> {
                activity.mBinding.incomingCallView.setVisibility(View.GONE)
                activity.mBinding.ongoingCallView.setVisibility(View.VISIBLE)
                activity.loadDriverImage()
            }
            else -> {
                // Any action outside 0 to 4, for example 5, lands here and first hangs up the
                // SDK's active call if one exists.
                if (InAppCallingActivity.rtc.activeCall != null) {
                    Timber.d("webRTCToken -> end Active Calls")
                    InAppCallingActivity.rtc.activeCall.hangup()
                }
                // The comparison is case-sensitive. A missing preference yields null, which
                // Kotlin's nullable equals treats as not equal, so the finish branch runs.
                if (activity.prefs.getString("SAVE_KEY_CALL_STATUS", null)
                        .equals("incoming_call_start", false)
                ) {
                    Timber.d("webRTCToken -> hangup --- if " + activity.prefs.getString(
                        "SAVE_KEY_CALL_STATUS",
                        null
                    )
                    )
                    activity.prefs.putString("SAVE_KEY_CALL_STATUS", newStatus)
                    val intent =
                        Intent(activity, MapScreenActivity::class.java)
                    // CLEAR_TOP finishes any activities above an existing MapScreenActivity in the
                    // task, so the call screen is not left stacked behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(
                        R.anim.slide_from_bottom,
                        R.anim.slide_to_top
                    )
                } else {
                    Timber.d("webRTCToken -> hangup --- else " + activity.prefs.getString(
                        "SAVE_KEY_CALL_STATUS",
                        null
                    )
                    )
                    activity.prefs.putString("SAVE_KEY_CALL_STATUS", newStatus)
                    // Status is saved before finish(), so the value is already stored when the log
                    // below reads it back.
                    activity.finish()
                    Timber.d(
                        "webRTCToken -> hangup --- else after finish " + activity.prefs.getString(
                            "SAVE_KEY_CALL_STATUS",
                            null
                        )
                    )
                }
            }
        }
    }

}
