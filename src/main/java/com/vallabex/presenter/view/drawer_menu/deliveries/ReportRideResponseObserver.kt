/*
 * Observes the report request's DataState and drives the progress dialog and popups of
 * DeliveryDetailsActivity. Every state other than LOADING dismisses the dialog that LOADING
 * opened. An accepted report sets the shared Data flag, then switches the screen into its reported
 * state and confirms with a popup.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries

import android.view.View
import androidx.lifecycle.Observer
import com.vallabex.R
import com.vallabex.data.networkPojo.report_ride_model.ReportRideModel
import com.vallabex.domain.common.ApiResponseFlags
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data

/**
 * Answers the delivery's report request. A sent report turns the screen into its reported state
 * (as an already reported delivery opens) and flags the history list to reload on return.
 */
class ReportRideResponseObserver(private val activity: DeliveryDetailsActivity) : Observer<DataState<Any>> {
    override fun onChanged(value: DataState<Any>) {
        when (value) {
            is DataState.LOADING -> activity.showProgressDialog(activity.getString(R.string.loading))
            is DataState.SUCCESS -> {
                activity.dismissProgressDialog()
                // A refused report comes back with an error flag, not an HTTP failure.
                val reply = value.data as? ReportRideModel
                // Returning the popup call ends the branch, so the screen keeps its unreported
                // state.
                if (reply?.flag != ApiResponseFlags.ACTION_COMPLETE.value) return activity.showAlertPopup("", reply?.error)
                Data.isReportSubmittedFromRideDetails = true
                // The status text changes, both option radios are hidden and the reason list is
                // given GONE, so nothing is left on screen to report with.
                activity.binding.reportStatus.text = activity.getString(R.string.ride_report)
                activity.binding.secondOptionRadio.visibility = View.GONE
                activity.binding.firstOptionRadio.visibility = View.GONE
                activity.initReportRideReasonRecyclerView(View.GONE)
                activity.showAlertPopup("", activity.getString(R.string.report_submitted))
            }
            is DataState.FAILURE -> {
                activity.dismissProgressDialog()
                // The FAILURE title is passed on; EXCEPTION below has no title, so it gets an
                // empty one.
                activity.showAlertPopup(value.tittle, value.error)
            }
            is DataState.EXCEPTION -> {
                activity.dismissProgressDialog()
                activity.showAlertPopup("", value.error)
            }
        }
    }
}
