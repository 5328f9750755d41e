/*
 * Runs when the third tip option (index 2) is tapped. It follows the same steps as the other
 * middle options. It clears any custom tip text and restores the field's look, records 2 in
 * popupIndex, shows tipBtn and marks option 2 alone as selected. It then schedules MapScreenTask
 * with code 28 on the main thread after 100 ms. Only the index and that code differ from the index
 * 1 handler.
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

class TipModeHandler2(private val activity: MapScreenActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Only a field holding text is reset. An empty one keeps its current border and label
        // colour.
        if (activity.binding.driverTipLayout.customTipInput.length() > 0 ) {
            // Change the background resource
            activity.binding.driverTipLayout.customTipInput.background = ContextCompat.getDrawable(activity, R.drawable.bg_white_rounded_border)
            activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))

            // isAutoAcceptEnabled stays true only for the duration of clear(), so any text
            // listener run by that clear sees it set.
            activity.isAutoAcceptEnabled = true
            activity.binding.driverTipLayout.customTipInput.text.clear()
            activity.isAutoAcceptEnabled = false
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
        }
        activity.popupIndex = 2
        activity.binding.driverTipLayout.tipBtn.showView()

        // Set background for the selected button
        activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.parseColor("#2869E2"))
        activity.binding.driverTipLayout.tipOption2.setTextColor(Color.parseColor("#FFFFFF"))

        // Clear background and text color for other buttons
        activity.binding.driverTipLayout.tipOption0.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption0.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption1.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#000000"))

        activity.binding.driverTipLayout.tipOption4.setBackgroundColor(Color.TRANSPARENT)
        activity.binding.driverTipLayout.tipOption4.setTextColor(Color.parseColor("#000000"))
        val handler = Handler(Looper.getMainLooper())
        // The 100 ms delay lets this tap's layout changes finish before the task runs.
        handler.postDelayed(MapScreenTask(activity, 28), 100)
    }
}
