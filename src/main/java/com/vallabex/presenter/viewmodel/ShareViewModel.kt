/*
 * Loads invite-friend data for the UI: getInviteFriendData passes the auth token to the
 * repository's promotion flow and mirrors each emitted DataState into inviteFriendData, which the
 * screen observes.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.InviteFriendsModel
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
class ShareViewModel @Inject constructor(@ApplicationContext context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context as Application, repository, prefs) {

    val inviteFriendData = MutableLiveData<DataState<InviteFriendsModel>>()

    fun getInviteFriendData(authToken : String) {
        viewModelScope.launch {
            // launchIn collects in viewModelScope, whose main dispatcher allows the direct value
            // assignment; collection stops when the ViewModel is cleared.
            repository.getPromotion(authToken).onEach {
                inviteFriendData.value = it }.launchIn(viewModelScope)
        }
    }

}
