/*
 * Makes the positive and negative review buttons act as one choice: mode 0 checks positive and
 * sets feedbackType to "1", and any other mode checks negative and sets "0".
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import com.vallabex.databinding.BottomsheetLayoutTypeReviewBinding

class PaymentTypeClickListener(private val binding: BottomsheetLayoutTypeReviewBinding, private val payment: BottomSheetDialogPayment, private val mode: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                // Both buttons are set explicitly so that exactly one stays checked.
                binding.positiveRB.isChecked=true
                binding.negativeRB.isChecked=false
                payment.feedbackType= "1"
            }
            else -> {
                binding.negativeRB.isChecked=true
                binding.positiveRB.isChecked=false
                payment.feedbackType= "0"
            }
        }
    }
}
