/*
 * Handles keyboard actions on the reset password screen. Type 0 submits the form on Done, and any
 * other type moves focus to the confirm field on Next.
 */
package com.vallabex.presenter.view.auth

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallabex.domain.utils.Utils

class EditorActionListener(private val activity: ResetPasswordActivity, private val type : Int) : TextView.OnEditorActionListener{
    override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
        when(type){
            0->{
                activity.apply {
                    // Masking keeps only the action bits, so flags combined into actionId do not
                    // stop the match. While isConfirmPending is false, Done does nothing.
                    if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE && isConfirmPending) {
                        Utils.hideKeyboard(this, binding.confirmPasswordEt)
                        binding.confirmBtn.performClick()
                        // Cleared after the click so a second Done does not submit again.
                        isConfirmPending = false
                    }
                }
            }
            else->{
                activity.apply {
                    if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NEXT) {
                        binding.confirmPasswordEt.requestFocus()
                    }
                }
            }
        }
        // Returns true for every action, even unmatched ones, so the keyboard's default handling
        // never runs.
        return true
    }
}
