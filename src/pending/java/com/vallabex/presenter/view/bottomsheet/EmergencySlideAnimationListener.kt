package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.ncorti.slidetoact.SlideToActView
import com.vallabex.databinding.BottomsheetLayoutTypeEmergencyCall999Binding

/**
 * Only b acts, hiding the hint; a is left empty, so that event changes nothing.
 */
internal class EmergencySlideAnimationListener(private val binding: BottomsheetLayoutTypeEmergencyCall999Binding):
    SlideToActView.OnSlideToActAnimationEventListener {

    override fun a(view: SlideToActView) {
    }

    override fun b(view: SlideToActView) {
        binding.hintView.visibility = View.GONE
    }

}
