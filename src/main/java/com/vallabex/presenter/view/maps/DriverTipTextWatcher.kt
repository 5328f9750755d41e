/*
 * Validates a custom driver tip typed into the map screen's tip layout and keeps the preset tip
 * options, the tip button and the cancel button in step with it. Android calls onTextChanged
 * before afterTextChanged for each edit. So onTextChanged first shows the tip button and clears
 * the preset highlights, and afterTextChanged may then hide the button again when the number is
 * out of range. Both callbacks read the input view directly instead of their own arguments, and
 * they write shared state on the activity.
 */
package com.vallabex.presenter.view.maps

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showView

internal class DriverTipTextWatcher(val activity: MapScreenActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (activity.binding.driverTipLayout.customTipInput.length() > 0) {
            // A value is accepted only within the configured bounds, which fall back to 10..100
            // when Constants.tip is null. With those defaults, 5 or 150 takes the error branch,
            // while 10 or 100 takes the valid one.
            if (activity.binding.driverTipLayout.customTipInput.text.toString().toInt() >= (Constants.tip?.minTip ?: 10) && activity.binding.driverTipLayout.customTipInput.text.toString().toInt() <= (Constants.tip?.maxTip ?: 100)) {
                activity.binding.driverTipLayout.customTipInput.setBackground(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.custom_tip_edit_background
                    )
                )
                activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#000000"))
                activity.popupIndex = 5
                activity.binding.driverTipLayout.tipBtn.showView()
            } else {
                activity.binding.driverTipLayout.customTipInput.setBackground(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.custom_tip_edit_error
                    )
                )
                activity.binding.driverTipLayout.customTipLabel.setTextColor(Color.parseColor("#E9533A"))
                activity.binding.driverTipLayout.tipBtn.hideView()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // An emptied field falls back to the first preset by simulating a click on it. If
        // auto-accept is enabled, the else branch runs instead and the tip and cancel buttons stay
        // shown.
        if (activity.binding.driverTipLayout.customTipInput.length() == 0 && !activity.isAutoAcceptEnabled) {
            activity.binding.driverTipLayout.tipOption0.performClick()
            activity.binding.driverTipLayout.customTipCancelBtn.hideView()
            activity.isAutoAcceptEnabled = false
        } else {
            activity.binding.driverTipLayout.tipBtn.showView()
            activity.binding.driverTipLayout.customTipCancelBtn.showView()
            activity.binding.driverTipLayout.tipOption0.setBackgroundColor(Color.TRANSPARENT)
            activity.binding.driverTipLayout.tipOption0.setTextColor(Color.parseColor("#000000"))
            activity.binding.driverTipLayout.tipOption1.setBackgroundColor(Color.TRANSPARENT)
            activity.binding.driverTipLayout.tipOption1.setTextColor(Color.parseColor("#000000"))
            activity.binding.driverTipLayout.tipOption2.setBackgroundColor(Color.TRANSPARENT)
            activity.binding.driverTipLayout.tipOption2.setTextColor(Color.parseColor("#000000"))
            activity.binding.driverTipLayout.tipOption3.setBackgroundColor(Color.TRANSPARENT)
            activity.binding.driverTipLayout.tipOption3.setTextColor(Color.parseColor("#000000"))
            activity.binding.driverTipLayout.tipOption4.setBackgroundColor(Color.TRANSPARENT)
            activity.binding.driverTipLayout.tipOption4.setTextColor(Color.parseColor("#000000"))
        }
    }

}
