package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.ncorti.slidetoact.SlideToActView
import com.vallabex.databinding.BottomsheetLayoutTypeEmergencyCall999Binding

/**
 * Only the end of the complete animation acts, hiding the hint; the other events change nothing.
 */
internal class EmergencySlideAnimationListener(private val binding: BottomsheetLayoutTypeEmergencyCall999Binding):
    SlideToActView.OnSlideToActAnimationEventListener {

    override fun onSlideResetAnimationEnded(view: SlideToActView) {
    }

    override fun onSlideCompleteAnimationStarted(view: SlideToActView, threshold: Float) {}

    override fun onSlideResetAnimationStarted(view: SlideToActView) {}

    override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
        binding.hintView.visibility = View.GONE
    }

}
