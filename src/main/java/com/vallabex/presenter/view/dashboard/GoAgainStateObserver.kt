/*
 * Fills the dashboard's go-again list from a booking-history response. On success it hides the
 * list and its title when there are no bookings. Otherwise it filters the bookings and attaches a
 * new GoAgainRecyclerAdapter holding the ones that qualify to goAgainRv. The failure and exception
 * states are only logged under the GoAgainTag tag.
 */
package com.vallabex.presenter.view.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.data.networkPojo.retrofit_2_models.BookingDatum
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showView
import com.vallabex.presenter.view.adapter.GoAgainRecyclerAdapter
import timber.log.Timber

class GoAgainStateObserver(private val activity : DashboardActivity) : (DataState<BookClass>) -> Unit {
    override fun invoke(it: DataState<BookClass>) {
        when (it) {
            is DataState.LOADING -> {
            }

            is DataState.SUCCESS -> {
                val bookingData = it.data.bookingData
                // A null bookingData skips the whole update, so both views keep whatever
                // visibility they had before.
                bookingData?.let {b->
                    if (b.isEmpty()) {
                        activity.viewBinding.goAgainRv.hideView()
                        activity.viewBinding.goAgainTitleTV.hideView()

                    }else{
                        activity.viewBinding.goAgainRv.showView()
                        activity.viewBinding.goAgainTitleTV.showView()
                        val dataList = mutableListOf<BookingDatum>()
                        // A fresh vertical, non-reversed layout manager is set on every non-empty
                        // success.
                        activity.viewBinding.goAgainRv.layoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        for (booking in b) {
                            // A booking qualifies only if statusInt is 3 and to, both drop
                            // coordinates and new_time are all non-null. For example, a status-3
                            // booking with no drop_latitude is left out.
                            if (booking.statusInt != null && booking.statusInt == 3 ){
                                if (booking.to != null && booking.drop_longitude != null && booking.drop_latitude != null && booking.new_time != null){
                                    dataList.add(booking)
                                }
                            }
                            dataList.size
                        }
                        val rv = activity.viewBinding.goAgainRv
                        rv.adapter = GoAgainRecyclerAdapter(activity, dataList, activity)
                        // The title was shown above, so it is hidden again here when nothing
                        // qualified. The list itself stays visible with an empty adapter.
                        if (dataList.size == 0) {
                            activity.viewBinding.goAgainTitleTV.hideView()
                        } else
                            activity.viewBinding.goAgainTitleTV.showView()
                    }

                }

            }

            is DataState.FAILURE -> {
                Timber.tag("GoAgainTag").d("- FAILURE ${it.code}")

            }

            is DataState.EXCEPTION -> {
                it.exception.printStackTrace()
                Timber.tag("GoAgainTag").d("- EXCEPTION : ${it.exception.localizedMessage}")

            }

        }
    }
}
