/*
 * Handles the confirmation popup shown while an emergency audio recording runs: one action keeps
 * recording, and the other stops it and uploads the file. It reads and clears the recorder, timer
 * job, file path and isAwaitingPayment flag that AudioRecordSheetListener stored on
 * MapScreenActivity.
 */
package com.vallabex.presenter.view.maps

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ConfirmationPopupListener(private val activity: MapScreenActivity) :
    BottomSheetActionListener {

    /**
     * Continue choice: it sets isAwaitingPayment to true and calls openAudioRecordBottomSheet
     * again.
     */
    override fun onActionH() {
        activity.bottomSheetConfirmationPopUp.dismiss()
        activity.isAwaitingPayment = true
        MapScreenActivity.Companion.openAudioRecordBottomSheet(activity)
    }

    override fun setRecordingViews(
        tvTimer: TextView,
        lottieAnimationView: LottieAnimationView,
        stopButton: ImageView
    ) {
        super.setRecordingViews(tvTimer, lottieAnimationView, stopButton)
    }

    override fun showPasswordMessage(textView: TextView, string: String) {
        super.showPasswordMessage(textView, string)
    }

    /**
     * Stop choice: it closes both sheets, cancels the timer and clears the flag before ending the
     * recording.
     */
    override fun onActionJ() {
        activity.bottomSheetConfirmationPopUp.dismiss()
        activity.bottomSheetDialogEmergencyAudioRecording.dismiss()
        activity.audioRecordingTimerJob.cancel(null)
        activity.isAwaitingPayment = false
        // The recorder is stopped and released before the file is read below, so the upload reads
        // a finished file. Nulling the field turns later safe calls on it into no-ops.
        activity.mediaRecorder?.stop()
        activity.mediaRecorder?.release()
        activity.mediaRecorder = null
        // upload the recorded file for the current engagement
        try {
            // The access token and engagement id are sent as text/plain parts, and the file is
            // sent under the form field incident_audio_file with its own name.
            val partAccessToken = Utils.getAccessToken(activity)
                .toRequestBody("text/plain".toMediaTypeOrNull())
            val partEngagementID = Data.cEngagementId.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
            val uploadedFile = File(activity.currentCallId)
            val audioRequestBody = uploadedFile.asRequestBody("*/*".toMediaTypeOrNull())
            val audioPart = MultipartBody.Part.createFormData(
                "incident_audio_file",
                uploadedFile.name, audioRequestBody
            )
            activity.homeViewModel.uploadReportAudioFile(
                partAccessToken,
                partEngagementID,
                audioPart
            )
        } catch (ex: Exception) {
            // Any exception while building or sending the upload is only logged, and the screen
            // mode check below still runs.
            Utils.logError(ex)
        }
        // When the ride has already ended, the P_RIDE_END mode is applied again once the recording
        // sheets are closed.
        if (activity.passengerScreenMode == PassengerScreenMode.P_RIDE_END)
            activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    override fun onValueAction(value: String) {
    }

    override fun onTextAction(text: String) {
    }

}
