/*
 * Reads the promo code field: a non-blank entry calls dismissSheet and goes to onTextAction, while
 * a blank one only shows a long toast.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import android.widget.Toast
import com.vallabex.databinding.BottomsheetLayoutPromoLayoutBinding

internal class PromoCodeApplyClick(private val binding: BottomsheetLayoutPromoLayoutBinding, private val master: BottomSheetDialogMaster): (View) -> Unit {

    override fun invoke(it: View) {
        val promoCode = binding.promoCodeET.text.toString()
        if (promoCode.isNotBlank()) {
            master.dismissSheet()
            // The code is passed as typed, surrounding spaces included.
            master.actionListener?.onTextAction(promoCode)
        } else Toast.makeText(master.requireContext(), "Please insert Promo Code", Toast.LENGTH_LONG).show()
    }
}
