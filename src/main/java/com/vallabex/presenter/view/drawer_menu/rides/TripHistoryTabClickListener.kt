package com.vallabex.presenter.view.drawer_menu.rides

import android.content.Intent
import android.view.View
import com.vallabex.R
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.showToast
import com.vallabex.presenter.view.activity.UpComingRidesActivity
import com.vallabex.presenter.view.adapter.UpcomingHistoryListAdapter

/**
 * Mode 0 opens the upcoming rides screen, mode 1 selects the rides tab,
 * any other mode selects the delivery tab.
 */
class TripHistoryTabClickListener(val activity: TripHistoryActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            1 -> {
                TripHistoryActivity.selectTab(activity.binding.upcomingTab)
                // The badge shows Constants.upcomingRideCount capped at "9+", so 12 shows "9+" and
                // 4 shows "4". A null or 0 value hides the badge.
                if (Constants.upcomingRideCount != null && Constants.upcomingRideCount != 0) {
                    if (Constants.upcomingRideCount!! > 9)
                        activity.binding.upcomingCount.text = "9+"
                    else
                        activity.binding.upcomingCount.text = Constants.upcomingRideCount.toString()
                    activity.binding.upcomingCount.visibility = View.VISIBLE
                } else {
                    activity.binding.upcomingCount.hide()
                }
                TripHistoryActivity.deselectTab(activity.binding.pastTab)
                Constants.isPaymentPending = false
                activity.hasMorePages = true
                // Reset hasMorePages and the offset before fetchTrips() so the tab switch starts
                // again from the first page.
                activity.pageNumber = 0
                activity.fetchTrips()
                // Drop the old upcoming list before asking for it again
                val adapter: UpcomingHistoryListAdapter = activity.upcomingHistoryListAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                // When offline, the upcoming list stays empty after the clear above, and only the
                // toast is shown.
                if (AppStatus.isNetworkConnected(activity)) {
                    activity.viewModel.getScheduleRidesHistory(3, null)
                } else {
                    activity.showToast(activity.getString(2131952267))
                }
            }
            0 -> {
                activity.startActivity(Intent(activity, UpComingRidesActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            }
            else -> {
                TripHistoryActivity.selectTab(activity.binding.pastTab)
                // The delivery tab never shows the schedule badge.
                activity.binding.upcomingCount.hide()
                TripHistoryActivity.deselectTab(activity.binding.upcomingTab)
                Constants.isPaymentPending = true
                activity.hasMorePages = true
                activity.pageNumber = 0
                activity.fetchTrips()
            }
        }
    }

}
