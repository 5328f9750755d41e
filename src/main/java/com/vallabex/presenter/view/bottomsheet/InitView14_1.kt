/*
 * Bottom sheet behavior callback. When the sheet settles collapsed, it dismisses the sheet and
 * finishes the hosting activity; it ignores other states and slide updates.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class InitView14_1(private val master: BottomSheetDialogMaster) : BottomSheetBehavior.BottomSheetCallback()
{
    override fun onStateChanged(bottomSheet: View, newState: Int)
    {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED)
        {
            master.dismissSheet()
            // activity is nullable, so finish is skipped when the sheet has no activity.
            master.activity?.finish()
        }
    }
    
    override fun onSlide(bottomSheet: View, slideOffset: Float)
    {}
}
