package com.vallabex.presenter.view.drawer_menu.deliveries

import android.view.View

class DeliveryTabClickListener(
    val activity: DeliveryDetailsActivity,
    val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any index other than 0 selects the second tab; the two tabs are always set to opposite
        // checked states.
        when (tabIndex) {
            0 -> {
                activity.binding.firstTab.isChecked = true
                activity.binding.secondTab.isChecked = false
                activity.initReportRideReasonRecyclerView(0)
            }
            else -> {
                activity.binding.firstTab.isChecked = false
                activity.binding.secondTab.isChecked = true
                activity.initReportRideReasonRecyclerView(8)
            }
        }
    }
}
