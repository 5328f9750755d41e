/*
 * Runs when the fourth tip option (index 3) is tapped. A non-empty custom tip field has its border
 * and label reset, its text cleared with isAutoAcceptEnabled briefly set, and its cancel button
 * hidden. Then popupIndex becomes 3, tipBtn is shown, and option 3 gets the solid selected colour
 * while options 0, 1, 2 and 4 are reset. Instead of a MapScreenTask, it posts ScrollToBottomTask
 * with argument 1 to run on the main looper 100 ms later.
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

class TipModeHandler3(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (activity.binding.driverTipLayout.customTipInput.length() > 0 ) {
            // The border drawable is fetched only when the field has text. An empty field keeps
            // whatever border it had.
            val drawable =
                ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            // Change the background resource
            activity.binding.driverTipLayout.customTipInput.background = drawable
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))

            // The flag is true only while clear() runs, so a listener fired by that clear sees it
            // set.
            activity.isAutoAcceptEnabled = true
            activity.binding.driverTipLayout.customTipInput.text.clear()
            activity.isAutoAcceptEnabled = false
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
        }
        activity.popupIndex = 3
        activity.binding.driverTipLayout.tipBtn.showView()

        // Set background for the selected button
        activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.parseColor("#2869E2"))
        activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#FFFFFF"))

        // Clear background and text color for other buttons
        activity.binding.driverTipLayout.tipOption0.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption0.setTextColor((Color.parseColor("#000000")))

        activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption2.setTextColor((Color.parseColor("#000000")))

        activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption1.setTextColor((Color.parseColor("#000000")))

        activity.binding.driverTipLayout.tipOption4.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption4.setTextColor((Color.parseColor("#000000")))
        val handler = Handler(Looper.getMainLooper())
        // Index 4 posts the same task with argument 0 instead of 1. Posting with a delay runs it
        // after this click's view changes.
        handler.postDelayed(ScrollToBottomTask(activity, 1), 100)
    }
}
