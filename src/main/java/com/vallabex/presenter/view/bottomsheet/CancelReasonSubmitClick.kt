/*
 * Click handler for the cancel-ride sheet's submit button that validates the reason held in
 * master.currentText before passing it on. A blank reason only shows the invalid_review toast and
 * leaves the sheet open. The values "other" and "others" are matched in any letter case. For
 * those, a blank otherReasonET shows the same toast. Otherwise dismissSheet runs, then
 * onValueAction on the listener if one is set.
 */
package com.vallabex.presenter.view.bottomsheet

import android.widget.Toast
import com.vallabex.R
import com.vallabex.databinding.BottomsheetLayoutTypeCancelRideBinding
import java.util.Locale

internal class CancelReasonSubmitClick(private val master: BottomSheetDialogMaster, private val binding: BottomsheetLayoutTypeCancelRideBinding): (android.view.View) -> kotlin.Unit {

    override fun invoke(it: android.view.View) {
        if (master.currentText.isNullOrBlank()) Toast.makeText(master.requireContext(), master.getString(
            R.string.invalid_review
        ), Toast.LENGTH_SHORT).show()
        else {
            // An "other" reason needs the typed-in text instead
            if (master.currentText!!.lowercase(Locale.getDefault()) == "others" || master.currentText!!.lowercase(Locale.getDefault()) == "other") {
                if(binding.otherReasonET.text.isNullOrBlank()){
                    Toast.makeText(master.requireContext(), master.getString(R.string.invalid_review), Toast.LENGTH_SHORT).show()
                }
                else {
                    // currentText is overwritten before the callback, so onValueAction gets the
                    // typed reason rather than the word "other".
                    master.currentText = binding.otherReasonET.text.toString()
                    master.dismissSheet()
                    master.actionListener?.onValueAction(master.currentText!!)
                }
            } else {
                master.dismissSheet()
                master.actionListener?.onValueAction(master.currentText!!)
            }
        }
    }

}
