/*
 * Bottom-sheet listener with the same behavior as RideRequestObserverAction1: action J dismisses
 * any ride-cancelled sheet and finishes the activity, every other action is empty, and the two
 * view helpers defer to the interface defaults.
 */
package com.vallabex.presenter.view.maps

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener

class RideRequestObserverAction2(private val activity: MapScreenActivity): BottomSheetActionListener {
    override fun onActionA() {
    }

    override fun onActionB() {
    }

    override fun onActionC() {
    }

    override fun onActionD() {
    }

    override fun onValueAction(value: String) {
    }

    override fun onActionF() {
    }

    override fun onActionG() {
    }

    override fun onActionH() {
    }

    override fun onActionI() {
    }

    override fun onActionJ() {
        // The dismiss is skipped when rideCancelledSheet is null; finishing the activity happens
        // regardless.
        activity.rideCancelledSheet?.dismiss()
        activity.finish()
    }

    override fun onActionK() {
    }

    override fun onActionL() {
    }

    override fun setRecordingViews(
        timerTextView: TextView,
        waveFormView: LottieAnimationView,
        pauseButton: ImageView
    ) {
        // Calls the interface default, so this override changes nothing.
        super.setRecordingViews(timerTextView, waveFormView, pauseButton)
    }

    override fun showPasswordMessage(errorText: TextView, message: String) {
        super.showPasswordMessage(errorText, message)
    }

    override fun onActionO() {
    }
}
