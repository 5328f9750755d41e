/*
 * Runs when the second tip option (index 1) is tapped. A typed custom tip is wiped first, and then
 * popupIndex becomes 1 and tipBtn is shown. Option 1 gets the solid selected colour with white
 * text, and options 0, 2, 3 and 4 are reset to transparent with black text. Last, a MapScreenTask
 * with code 27 is queued on the main looper to run 100 ms later.
 */
package com.vallabex.presenter.view.maps

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showView

class TipModeHandler1(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // An empty field is skipped entirely, so its border and label are not reset here, unlike
        // in the index 0 handler.
        if (activity.binding.driverTipLayout.customTipInput.length() > 0 ) {
            // Change the background resource
            activity.binding.driverTipLayout.customTipInput.background = ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))

            // The flag is true only around clear(), so text listeners fired by this clear can tell
            // it apart from typing.
            activity.isAutoAcceptEnabled = true
            activity.binding.driverTipLayout.customTipInput.text.clear()
            activity.isAutoAcceptEnabled = false
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
        }
        activity.popupIndex = 1
        activity.binding.driverTipLayout.tipBtn.showView()

        // Set background for the selected button
        activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.parseColor("#2869E2"))
        activity.binding.driverTipLayout.tipOption1.setTextColor(Color.parseColor("#FFFFFF"))

        // Clear background and text color for other buttons
        activity.binding.driverTipLayout.tipOption0.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption0.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption2.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#000000"))

        // A colour background replaces the rounded end drawable that option 4's handler sets, and
        // the same holds for option 0's rounded start drawable.
        activity.binding.driverTipLayout.tipOption4.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption4.setTextColor(Color.parseColor("#000000"))
        val handler = Handler(Looper.getMainLooper())
        // Posting instead of calling directly makes the task run on a later main-loop turn, after
        // this click returns and these view changes are applied.
        handler.postDelayed(MapScreenTask(activity, 27), 100)
    }
}
