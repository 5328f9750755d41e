package com.vallabex.presenter.view.drawer_menu.deliveries

import android.view.View

class DeliveryTabClickListener(
    val activity: DeliveryDetailsActivity,
    val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any index other than 0 selects the second tab; the two tabs are always set to opposite
        // checked states. Index 0 comes from the second option's radio and 1 from the first's, so
        // the radio clicked is the one left checked.
        when (tabIndex) {
            0 -> {
                activity.binding.secondOptionRadio.isChecked = true
                activity.binding.firstOptionRadio.isChecked = false
                activity.initReportRideReasonRecyclerView(0)
            }
            else -> {
                activity.binding.secondOptionRadio.isChecked = false
                activity.binding.firstOptionRadio.isChecked = true
                activity.initReportRideReasonRecyclerView(8)
            }
        }
    }
}
