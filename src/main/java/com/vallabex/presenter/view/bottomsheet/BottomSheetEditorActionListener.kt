/*
 * Handles the keyboard's Done action for two sheet layouts, chosen by mode: mode 0 reads a promo
 * code and hands it on after closing the sheet, while any other mode reads a password and asks the
 * listener to report on it inside the sheet. The binding must match the mode, since each branch
 * casts it to its own layout type.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.vallabex.databinding.BottomsheetLayoutPromoLayoutBinding
import com.vallabex.databinding.BottomsheetLayoutVerifyPasswordBinding
import com.vallabex.domain.utils.Utils

class BottomSheetEditorActionListener(private val binding: ViewBinding, private val master: BottomSheetDialogMaster, private val mode: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Masking with IME_MASK_ACTION drops the flag bits from actionId, so only the action
        // itself is compared; every other action falls through untouched.
        if ((actionId and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            when(mode) {
                //Promo Code
                0 -> {
                    binding as BottomsheetLayoutPromoLayoutBinding
                    val promoCode = binding.promoCodeET.text.toString()
                    // isNotBlank treats whitespace-only input such as "  " as empty, so it gets
                    // the toast instead of being sent on.
                    if (promoCode.isNotBlank()) {
                        Utils.hideKeyboard(master.requireActivity(), binding.promoCodeET)
                        // The sheet is dismissed before the listener gets the code, whereas the
                        // password branch keeps the sheet open so messageTV can show the result.
                        master.dismissSheet()
                        master.actionListener?.onTextAction(promoCode)
                    } else {
                        Toast.makeText(master.requireContext(), "Please insert Promo Code", Toast.LENGTH_LONG).show()
                    }
                }
                //Verify Password
                else -> {
                    binding as BottomsheetLayoutVerifyPasswordBinding
                    val password = binding.passwordET.text.toString()
                    if (password.isNotBlank()) {
                        Utils.hideKeyboard(master.requireActivity(), binding.passwordET)
                        master.actionListener?.showPasswordMessage(binding.messageTV, password)
                    } else {
                        Toast.makeText(master.requireContext(), "Please insert your password", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Returning false even after handling lets the framework run its default Done behaviour as
        // well.
        return false
    }
}
