/*
 * Keeps the map screen's bottom sheet content in step with its state. Expanded hides the back and
 * my-location buttons, shows the expanded view and paints the sheet in the primary color.
 * Collapsed restores the back button, the collapsed view and the drawable background. Any other
 * state is ignored.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vallabex.R
import com.vallabex.domain.utils.Data

class BottomSheetStateCallback(private val activity: MapScreenActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Starts a transition on the sheet container, so the visibility changes below
                // animate.
                TransitionManager.beginDelayedTransition(activity.binding.bottomSheetLayout.sheetContainer, null)
                activity.backButton!!.visibility = View.GONE
                activity.myLocationButton!!.visibility = View.GONE
                activity.binding.bottomSheetLayout.collapsedView.visibility = View.GONE
                activity.binding.bottomSheetLayout.expandedView.visibility = View.VISIBLE
                activity.binding.bottomSheetLayout.sheetBackground.setBackgroundColor(activity.resources.getColor(R.color.colorPrimary))
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                TransitionManager.beginDelayedTransition(activity.binding.bottomSheetLayout.sheetContainer, null)
                activity.backButton!!.visibility = View.VISIBLE
                // The my-location button comes back only when a direction polyline has been saved;
                // otherwise it stays hidden from the expanded state.
                if (Data.savedDirectionPolyline != null) {
                    activity.myLocationButton!!.visibility = View.VISIBLE
                }
                activity.binding.bottomSheetLayout.sheetBackground.background = activity.resources.getDrawable(R.drawable.bottom_sheet_collapsed_bg)
                activity.binding.bottomSheetLayout.expandedView.visibility = View.GONE
                activity.binding.bottomSheetLayout.collapsedView.visibility = View.VISIBLE
                // Scrolls the content back to the top, so the next expansion starts there.
                activity.binding.bottomSheetLayout.scrollView.fullScroll(View.FOCUS_UP)
            }
            BottomSheetBehavior.STATE_SETTLING -> activity.backButton!!.visibility = View.GONE
            BottomSheetBehavior.STATE_DRAGGING -> activity.backButton!!.visibility = View.GONE
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

}
