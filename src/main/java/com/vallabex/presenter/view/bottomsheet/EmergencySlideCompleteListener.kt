/*
 * Handles completion of the emergency slide-to-act control: hides the hint view, calls
 * master.dismissSheet, then onActionC on the listener if one is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.ncorti.slidetoact.SlideToActView
import com.vallabex.databinding.BottomsheetLayoutTypeEmergencyCall999Binding

internal class EmergencySlideCompleteListener(private val binding: BottomsheetLayoutTypeEmergencyCall999Binding, private val master: BottomSheetDialogMaster): SlideToActView.OnSlideCompleteListener {

    override fun onSlideComplete(view: SlideToActView) {
        binding.hintView.visibility = View.GONE
        master.dismissSheet()
        master.actionListener?.onActionC()
    }
}
