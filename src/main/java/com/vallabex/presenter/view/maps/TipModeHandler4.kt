/*
 * Runs when the fifth tip option (index 4) is tapped. Any typed custom tip is cleared and its
 * field restored, and then popupIndex becomes 4 and tipBtn is shown. Option 4 gets the rounded end
 * drawable with white text, the end-cap counterpart of the start drawable used for option 0.
 * Options 0 to 3 are reset to transparent with black text. ScrollToBottomTask with argument 0 is
 * then queued on the main looper for 100 ms later.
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

class TipModeHandler4(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // This block runs only when the field has text. An empty field's border, label and cancel
        // button are left untouched.
        if (activity.binding.driverTipLayout.customTipInput.length() > 0 ) {
            val drawable =
                ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            // Change the background resource
            activity.binding.driverTipLayout.customTipInput.background = drawable
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))

            // isAutoAcceptEnabled is set only around clear(), so a listener fired by that clear
            // sees it true and later edits see it false.
            activity.isAutoAcceptEnabled = true
            activity.binding.driverTipLayout.customTipInput.text.clear()
            activity.isAutoAcceptEnabled = false
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
        }
        activity.popupIndex = 4
        activity.binding.driverTipLayout.tipBtn.showView()
        // A drawable is used here instead of a solid colour so that the last option keeps its
        // rounded shape. Any later setBackgroundColor call on it drops that shape.
        activity.binding.driverTipLayout.tipOption4.background = ContextCompat.getDrawable(activity, R.drawable.bg_blue_rounded_end)
        activity.binding.driverTipLayout.tipOption4.setTextColor(Color.parseColor("#FFFFFF"))

        // Clear background and text color for other buttons
        activity.binding.driverTipLayout.tipOption0.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption0.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption2.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption1.setTextColor((Color.parseColor("#000000")))
        val handler = Handler(Looper.getMainLooper())
        // The index 3 handler posts the same task with argument 1. The delay lets the layout
        // changes above take effect first.
        handler.postDelayed(ScrollToBottomTask(activity, 0), 100)
    }
}
