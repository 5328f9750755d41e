/*
 * Hands the sheet's timer text, animation view and recording button to the listener's
 * setRecordingViews, without calling dismissSheet.
 */
package com.vallabex.presenter.view.bottomsheet

import com.vallabex.databinding.BottomsheetLayoutAudioRecordingBinding

internal class RecordingViewsClick(private val master: BottomSheetDialogMaster, private val binding: BottomsheetLayoutAudioRecordingBinding): (android.view.View) -> kotlin.Unit {

    override fun invoke(it: android.view.View) {

        master.actionListener?.setRecordingViews(binding.timerTV, binding.animationView, binding.recordingBtn)
    }
}
