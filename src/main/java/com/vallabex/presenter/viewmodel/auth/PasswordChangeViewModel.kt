/*
 * Sends a reset token and a new password to the repository and republishes each DataState that the
 * returned flow emits through resetPasswordState, which observers read. Collection runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.vallabex.presenter.viewmodel.auth

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The injected Context is cast to Application for BaseViewModel, so a Context that is not an
 * Application throws ClassCastException here.
 */
@HiltViewModel
class PasswordChangeViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    val resetPasswordState: MutableLiveData<DataState<ForgotPasswordResponse>> = MutableLiveData()

    fun resetPassword( token:String?,newPassword:String?) {
        // Each call starts its own collection, so overlapping calls both write to
        // resetPasswordState.
        viewModelScope.launch {
            repository.refreshAuthToken(token,newPassword).onEach {
                resetPasswordState.value = it
            }.launchIn(viewModelScope)
        }
    }
}
