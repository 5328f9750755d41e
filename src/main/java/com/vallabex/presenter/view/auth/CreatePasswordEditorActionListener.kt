/*
 * Turns the keyboard action key on CreatePasswordActivity's password fields into a focus move or a
 * done-button press, with the behaviour chosen by the request code given at construction.
 */
package com.vallabex.presenter.view.auth

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallabex.domain.utils.Utils

class CreatePasswordEditorActionListener(private val activity: CreatePasswordActivity,private val requestCode: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (requestCode) {
            0 -> {
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NEXT) {
                    activity.binding.confirmPasswordEt.requestFocus()
                }
                // True is returned even when the action did not match, so the editor's default
                // handling never runs for this field.
                true
            }
            else -> {
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(activity, activity.binding.confirmPasswordEt)
                    activity.binding.doneBtn.performClick()
                }
                true
            }
        }
    }
}
