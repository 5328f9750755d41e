/*
 * Turns the keyboard's Next action into a tap on the map screen's next button, but only when that
 * button is visible.
 */
package com.vallabex.presenter.view.maps

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(val activity: MapScreenActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Masking keeps only the action bits, so option flags carried in actionId don't stop a
        // Next from matching.
        when (actionId and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_NEXT -> {
                activity.binding.run{
                    mainContent.apply {
                        if(nextButton.visibility==View.VISIBLE){
                            nextButton.performClick()
                        }
                    }
                }
            }
        }
        // Returns true for every action, so the IME's default handling never runs for this field.
        return true
    }
}
