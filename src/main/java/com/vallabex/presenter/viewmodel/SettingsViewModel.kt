/*
 * Exposes a repository flow, requested with an auth token, to the UI through LiveData: the screen
 * calls logout and observes logoutResult, which receives each DataState the flow emits.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.retrofit_2_models.LogoutClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SettingsViewModel @Inject constructor(@ApplicationContext context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context as Application, repository, prefs) {

    val logoutResult = MutableLiveData<DataState<LogoutClass>>()

    /**
     * Each call starts one more collector in viewModelScope, so repeated calls leave several
     * collectors writing to logoutResult until the ViewModel is cleared.
     */
    fun logout(authToken : String){
        viewModelScope.launch {
            repository.fetchSupportTickets(authToken).onEach {
                logoutResult.value = it }.launchIn(viewModelScope)
        }
    }
}
