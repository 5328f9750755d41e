/*
 * Runs when the first tip option (index 0) is tapped, as a View click callback holding the
 * activity. It first resets the custom tip field: the field's border and label colour are reset on
 * every tap, and any typed text is also cleared. It then stores 0 in popupIndex and hides tipBtn.
 * Option 0 gets the rounded start drawable with white text, and options 1 to 4 go transparent with
 * black text, so only one option looks selected. Unlike the other four handlers, it posts no
 * delayed task.
 */
package com.vallabex.presenter.view.maps

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.domain.utils.hideView

class TipModeHandler0(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The two branches cover every length, so the border and label are always reset. Only a
        // non-empty field also has its text cleared and its cancel button hidden.
        if (activity.binding.driverTipLayout.customTipInput.length() > 0 ) {
            // Change the background resource
            activity.binding.driverTipLayout.customTipInput.background = ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))

            // The flag is true only while clear() runs. Text listeners fired synchronously by that
            // clear see it set, and it is false again before the next line.
            activity.isAutoAcceptEnabled = true
            activity.binding.driverTipLayout.customTipInput.text.clear()
            activity.isAutoAcceptEnabled = false
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
        }
        else if (activity.binding.driverTipLayout.customTipInput.length() == 0 ){
            activity.binding.driverTipLayout.customTipInput.background = ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))
        }
        activity.popupIndex = 0
        // Index 0 is the only choice that hides tipBtn; the handlers for indexes 1 to 4 show it.
        activity.binding.driverTipLayout.tipBtn.hideView()
        activity.binding.driverTipLayout.tipOption0.background = ContextCompat.getDrawable(activity, R.drawable.bg_blue_rounded_start)
        activity.binding.driverTipLayout.tipOption0.setTextColor(Color.parseColor("#FFFFFF"))

        // Clear background and text color for other buttons
        activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption1.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption2.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#000000"))

        // setBackgroundColor replaces any drawable already on option 4, such as the rounded end
        // shape its own handler installs.
        activity.binding.driverTipLayout.tipOption4.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption4.setTextColor(Color.parseColor("#000000"))
    }
}
