/*
 * Stores the label of the chosen radio option on one of three screens, picked by type. On the trip
 * report and cancellation fee screens, the other-reason option empties reason and shows a
 * free-text field instead. Any other pick hides that field and stores the label.
 */
package com.vallabex.presenter.view.auth

import android.widget.RadioButton
import android.widget.RadioGroup
import com.vallabex.R
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.show
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.drawer_menu.rides.ReportTripActivity
import com.vallabex.presenter.view.drawer_menu.rides.ReviewCancellationFeeActivity

class RadioCheckedListener(private val activity: BaseActivity, private val type : Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(type){
            0->{
                (activity as RegisterNameActivity).apply {
                    // The displayed label, not the id, becomes gender, so gender follows whatever
                    // text the button shows.
                    gender = findViewById<RadioButton>(checkedId).text.toString()
                }
            }
            1->{
                (activity as ReportTripActivity).apply {
                    if (checkedId != R.id.isOtherReason) {
                        binding.descriptionET.hide()
                        reason = findViewById<RadioButton>(checkedId).text.toString()
                    } else {
                        // Blanked so a label from an earlier pick is not kept once the user must
                        // type their own reason.
                        reason = ""
                        binding.descriptionET.show()
                    }
                }
            }
            else->{
                (activity as ReviewCancellationFeeActivity).apply {
                    // id of the "other reason" option in the review cancellation fee layout
                    if(checkedId == 2131362959) {
                        // Same rule as the trip report branch: the label from an earlier pick is
                        // dropped when free text is needed.
                        reason = ""
                        binding.reasonInput.show()
                    }
                    else {
                        binding.reasonInput.hide()
                        reason = findViewById<RadioButton>(checkedId).text.toString()
                    }
                }
            }
        }
    }

}
