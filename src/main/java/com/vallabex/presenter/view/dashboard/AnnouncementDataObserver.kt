/*
 * Observes announcement loads as a function of DataState. LOADING and any other state fall through
 * to the empty else and leave the board as it is.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.data.networkPojo.AnnouncementBoardData
import com.vallabex.domain.common.DataState

/**
 * Fills the announcement board from the server's list; an empty list or a failed request shows
 * the default announcement instead.
 */
class AnnouncementDataObserver(private val activity: DashboardActivity) : (DataState<AnnouncementBoardData>) -> Unit {
    override fun invoke(state: DataState<AnnouncementBoardData>) {
        when (state) {
            is DataState.SUCCESS -> {
                val items = state.data.announcementSliderData
                // A null list and an empty list both take the default, so the board is never
                // filled with zero items.
                if (items.isNullOrEmpty()) DashboardActivity.showDefaultAnnouncement(activity)
                else activity.setAnnouncements(items)
            }
            is DataState.FAILURE, is DataState.EXCEPTION -> DashboardActivity.showDefaultAnnouncement(activity)
            else -> {}
        }
    }
}
