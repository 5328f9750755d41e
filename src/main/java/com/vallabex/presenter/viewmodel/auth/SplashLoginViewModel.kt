/*
 * Forwards login and recovery input to the repository and mirrors every DataState from each
 * returned flow into a LiveData for the screen to observe. sendLoginValuesPhone feeds
 * sendLoginState and forgotPassword feeds forgotPasswordState. The two paths share no state and
 * need no call order, and both collections end when viewModelScope is cancelled.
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
 * The Context is cast to Application, so a non-Application Context fails with ClassCastException.
 */
@HiltViewModel
class SplashLoginViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {
    /**
     * Observers that are inactive while states arrive receive only the most recent value.
     */
    val sendLoginState: MutableLiveData<DataState<String>> = MutableLiveData()
    val forgotPasswordState: MutableLiveData<DataState<ForgotPasswordResponse>> =
        MutableLiveData()

    fun forgotPassword(phoneNo: String?, password: String?) {
        viewModelScope.launch {
            // phoneNo is passed with two fixed "0" strings, and each emission replaces
            // forgotPasswordState.
            repository.fetchAddressFromLatLng(phoneNo,"0","0").onEach {
                forgotPasswordState.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun sendLoginValuesPhone(
        phoneNo: String?,
        password: String?,
        uniqueDeviceId: String,
        deviceToken: String,
        latitude: String,
        longitude: String,
        country: String,
        deviceName: String,
        appVersion: Int,
        osVersion: String,
        referralCode: String?,
        clientId: String?,
        loginType: String?,
        idToken: String?

    ) {
        // launchIn ties collection to viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch {
            // "0" is sent as the device type and "en" as the locale
            repository.saveFullProfile(
                phoneNo,
                password,
                "0",
                uniqueDeviceId,
                deviceToken,
                latitude,
                longitude,
                country,
                deviceName,
                appVersion,
                osVersion, "en", referralCode, clientId, loginType, idToken
            ).onEach {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                // If login is called again while an earlier flow is still emitting, both flows
                // write here.
                sendLoginState.value = it
            }.launchIn(viewModelScope)
        }
    }
}
