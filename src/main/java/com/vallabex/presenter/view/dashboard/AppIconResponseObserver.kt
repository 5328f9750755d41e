/*
 * Only a successful icon list is handled. Any other state keeps the previously stored JSON
 * untouched.
 */
package com.vallabex.presenter.view.dashboard

import com.google.gson.Gson
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data

/**
 * Keeps the service icons the server sent (they are read back from the stored JSON) and shows the
 * vehicle image of the current service with them.
 */
class AppIconResponseObserver(private val activity: DashboardActivity) : (DataState<List<AppIconResponse>>) -> Unit {
    override fun invoke(state: DataState<List<AppIconResponse>>) {
        if (state !is DataState.SUCCESS) return
        // The JSON is stored before loadVehicleImage runs, because the icons are read back from
        // this stored JSON.
        activity.viewModel.prefs.putString(Data.APP_ICONS_JSON, Gson().toJson(state.data))
        activity.loadVehicleImage()
    }
}
