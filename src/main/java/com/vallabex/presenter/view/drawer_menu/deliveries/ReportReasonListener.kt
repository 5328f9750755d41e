/*
 * Stores the clicked reason on the activity, where SubmitReportClickListener reads it.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries

import com.vallabex.presenter.view.adapter.ReportRideAdapter

/** Keeps the reason picked in the report list; the submit button sends it. */
class ReportReasonListener(private val activity: DeliveryDetailsActivity) : ReportRideAdapter.OnItemClickListener {
    override fun onItemClick(item: String) {
        // A later click overwrites the earlier choice.
        activity.selectedReason = item
    }
}
