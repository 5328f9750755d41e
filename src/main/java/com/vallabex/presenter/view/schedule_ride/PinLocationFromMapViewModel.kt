/*
 * Holds two observable LiveData slots on top of the shared base view model, each carrying a
 * DataState around a FlagNMessage, for observers to watch for results.
 */
package com.vallabex.presenter.view.schedule_ride

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vallabex.data.networkPojo.retrofit_2_models.FlagNMessage
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel

/**
 * The context is cast to Application, so passing an activity or other non-Application context
 * throws ClassCastException at construction.
 */
class PinLocationFromMapViewModel (context: Context, repository: Repository,
                                   prefs: Prefs) : BaseViewModel(context as Application, repository, prefs) {

    val flagResult = MutableLiveData<DataState<FlagNMessage>>()
    val messageResult = MutableLiveData<DataState<FlagNMessage>>()

}
