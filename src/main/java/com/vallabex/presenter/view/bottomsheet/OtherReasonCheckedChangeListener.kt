/*
 * Records the chosen reason radio button in master.currentText. The other button stores "other"
 * and shows the free-text field, while any other button hides that field and stores the button's
 * label.
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vallabex.R
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hideView

class OtherReasonCheckedChangeListener(private val otherReasonEditText: EditText, private val master: BottomSheetDialogMaster) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.otherBtn) {
            master.currentText = "other"
            otherReasonEditText.visibility = View.VISIBLE
        } else {
            otherReasonEditText.hideView()
            try {
                // If the sheet's view or the button is missing, the safe call yields null and
                // toString() stores the text "null" instead of throwing.
                master.currentText =
                    master.view?.findViewById<RadioButton>(checkedId)?.text.toString()
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
    }

}
