/*
 * Turns scheduled-ride history results into the dashboard's ride reminders. On SUCCESS it stores
 * the ride count in Constants.upcomingRideCount, then updates a timerTV badge inside the view that
 * b.d returns for navView and savedDest, and the scheduleIndicationLayout banner. The count picks
 * one of three branches: none, above nine, or one to nine. Any state other than SUCCESS is
 * ignored.
 */
package com.vallabex.presenter.view.dashboard

import android.widget.TextView
import com.vallabex.R
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.show
import com.vallabex.models.ScheduleRideHistoryResponse

class ScheduleRideCountObserver(private val activity: DashboardActivity):(Any?) -> Unit{
    override fun invoke(dataState: Any?) {
        // This cast throws ClassCastException for anything that is not a DataState, so only
        // DataState values may reach this observer.
        dataState as DataState<*>
        when (dataState) {
            is DataState.SUCCESS<*> -> {
                // Constants.upcomingRideCount holds the scheduled ride count; a null scheduleData
                // leaves it null, which is handled the same as zero.
                Constants.upcomingRideCount = (dataState.data as ScheduleRideHistoryResponse).scheduleData?.size
                if (Constants.upcomingRideCount == null || Constants.upcomingRideCount == 0) {
                    // When b.d gives null the badge step is skipped, but the banner below is still
                    // hidden.
                    val savedDest = androidx.privacysandbox.ads.adservices.topics.b
                        .d(activity.viewBinding.navView, R.id.savedDest)
                    if (savedDest != null) {
                        savedDest.findViewById<TextView?>(R.id.timerTV)?.hide()
                    }
                    activity.viewBinding.scheduleIndicationLayout.root.hide()
                } else if (Constants.upcomingRideCount!! > 9) {
                    val savedDest = androidx.privacysandbox.ads.adservices.topics.b
                        .d(activity.viewBinding.navView, R.id.savedDest)
                    if (savedDest != null) {
                        savedDest.findViewById<TextView?>(R.id.timerTV)?.show()
                    }
                    // b.d is called again with the same arguments, and the text is set on the
                    // timerTV found in that second result.
                    val bottomSheet = androidx.privacysandbox.ads.adservices.topics.b
                        .d(activity.viewBinding.navView, R.id.savedDest)
                    if (bottomSheet != null) {
                        bottomSheet.findViewById<TextView?>(R.id.timerTV)?.text = "9+"
                    }
                    activity.viewBinding.scheduleIndicationLayout.root.show()
                    activity.viewBinding.scheduleIndicationLayout.scheduledTime.text = "You have 9+ rides"
                } else {
                    val savedDest = androidx.privacysandbox.ads.adservices.topics.b
                        .d(activity.viewBinding.navView, R.id.savedDest)
                    if (savedDest != null) {
                        savedDest.findViewById<TextView?>(R.id.timerTV)?.show()
                    }
                    val bottomSheet = androidx.privacysandbox.ads.adservices.topics.b
                        .d(activity.viewBinding.navView, R.id.savedDest)
                    if (bottomSheet != null) {
                        bottomSheet.findViewById<TextView?>(R.id.timerTV)?.text =
                            Constants.upcomingRideCount.toString()
                    }
                    activity.viewBinding.scheduleIndicationLayout.root.show()
                    // Only a count of exactly 1 picks the singular word, so a count of 3 gives You
                    // have 3 upcoming rides.
                    activity.viewBinding.scheduleIndicationLayout.scheduledTime.text =
                        "You have ${Constants.upcomingRideCount} upcoming ${if (Constants.upcomingRideCount == 1) " ride" else " rides"}"
                }
            }
            else->{
            }
        }
    }
}
