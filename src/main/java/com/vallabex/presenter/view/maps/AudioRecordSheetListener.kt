/*
 * Runs the emergency audio recording sheet. A record tap starts three things: a Lottie animation,
 * a coroutine timer shown in a text view, and a MediaRecorder that writes AAC to a timestamped
 * file in the cache directory. The recorder, the timer job, the file path and the
 * isAwaitingPayment flag are all kept on MapScreenActivity. ConfirmationPopupListener later stops
 * the recording and uploads the file from there.
 */
package com.vallabex.presenter.view.maps

import android.media.MediaRecorder
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecordSheetListener(private val activity: MapScreenActivity) :
    BottomSheetActionListener {
    override fun onCloseClicked() {
        // isAwaitingPayment becomes true once recording starts, so closing the sheet mid-recording
        // goes through the confirmation popup instead of a plain dismiss.
        if (activity.isAwaitingPayment) {
            MapScreenActivity.Companion.openConfirmationPopup(activity)
        } else {
            activity.bottomSheetDialogEmergencyAudioRecording.dismiss()
        }
    }

    override fun setRecordingViews(
        tvTimer: TextView,
        lottieAnimationView: LottieAnimationView,
        stopButton: ImageView
    ) {
        // A running animation marks an active recording, so a second tap asks for confirmation
        // instead of starting another recorder.
        if (lottieAnimationView.isAnimating) {
            MapScreenActivity.Companion.openConfirmationPopup(activity)
        } else {
            lottieAnimationView.playAnimation()
            stopButton.setImageResource(R.drawable.emergency_audio_stop_button)
            // start the timer;
            activity.audioRecordingTimerJob = CoroutineScope(Dispatchers.Main).launch {
                activity.onEachFlow.collect {
                    // Values are elapsed seconds: 3725 shows 01:02:05, and hours wrap at 24, so
                    // 90000 shows 01:00:00.
                    val hours = it / 3600 % 24
                    val minutes = it / 60 % 60
                    val seconds = it % 60
                    tvTimer.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }
            }
            // set the temp audio file location:
            activity.currentCallId = activity.cacheDir.absolutePath + "/" +
                    Data.cEngagementId + "-" +
                    SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.ENGLISH)
                        .format(Date()) +
                    ".mp3"

            // MediaRecorder needs this order: the source, then the output format, then the file
            // and encoder, and prepare before start.
            val recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setOutputFile(activity.currentCallId)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            try {
                recorder.prepare()
            } catch (e: IOException) {
                // On a failed prepare this undoes the timer and animation and returns before the
                // recorder and the flag are stored, so the next tap starts over.
                Utils.logError(e)
                recorder.release()
                activity.audioRecordingTimerJob?.cancel()
                lottieAnimationView.cancelAnimation()
                return
            }
            recorder.start()
            // Kept on the activity so that onActionJ in ConfirmationPopupListener can stop and
            // release it.
            activity.mediaRecorder = recorder
            activity.isAwaitingPayment = true
        }
    }

    override fun showPasswordMessage(textView: TextView, string: String) {
        super.showPasswordMessage(textView, string)
    }

    override fun onActionH() {
    }

    override fun onValueAction(value: String) {
    }

    override fun onActionJ() {
    }

    override fun onTextAction(text: String) {
    }

}
