/*
 * Handles a click on the master sheet's buttons: mode 0 opens trip history with a slide animation
 * and ends the host activity, and any other mode dismisses the sheet first and then ends it.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import android.view.View
import com.vallabex.R
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity

class BottomSheetMasterClickListener(private val master: BottomSheetDialogMaster, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            //Open trip history and close the host activity
            0 ->{
                master.startActivity(Intent(master.context, TripHistoryActivity::class.java))
                // activity is null once the sheet is detached, so in that case the transition and
                // finish are skipped.
                master.activity?.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
                master.activity?.finish()
            }
            //Dismiss the sheet and close the host activity
            else -> {
                master.dismissSheet()
                master.activity?.finish()
            }
        }

    }
}
