/*
 * Checks, in order, that a reason has been picked and that the network is up, and only then sends
 * a ReportRideBody through the activity's paymentReviewViewModel.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries

import android.view.View
import com.vallabex.R
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Utils

/**
 * Sends the report of the shown delivery with the reason picked in the list. Without a reason, or
 * offline, nothing is sent and a popup says why.
 */
class SubmitReportClickListener(private val activity: DeliveryDetailsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The reason check comes first, so a user who is offline and has no reason sees the reason
        // message.
        if (activity.selectedReason.isEmpty()) {
            activity.showAlertPopup("", activity.getString(R.string.invalid_review))
        } else if (!AppStatus.isNetworkConnected(activity)) {
            activity.showAlertPopup("", activity.getString(R.string.no_network))
        } else {
            // The engagement id is sent as a string and the third field is left empty; only the
            // picked reason varies between reports.
            activity.paymentReviewViewModel.rideReport(
                ReportRideBody(
                    Utils.getAccessToken(activity), activity.rideInfo.engagement_id.toString(),
                    "", activity.selectedReason
                )
            )
        }
    }
}
