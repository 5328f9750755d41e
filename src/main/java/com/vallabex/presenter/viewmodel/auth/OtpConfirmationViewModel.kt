/*
 * Exposes four account-verification requests to the UI as LiveData: each public method calls one
 * repository method with its arguments and writes every DataState the returned flow emits into its
 * own MutableLiveData. The UI observes the matching field, then calls the method. Each call starts
 * a separate collection in viewModelScope, which stops when the ViewModel is cleared.
 */
package com.vallabex.presenter.viewmodel.auth

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.data.networkPojo.OtpVerificationResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class OtpConfirmationViewModel @Inject constructor(context: Context, repository: Repository, prefs: Prefs) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * Filled by checkNumberExists; each of the other three fields is filled by one method below.
     */
    val numberExistsState = MutableLiveData<DataState<NumberExistApiResponse>>()
    val forgotPasswordState = MutableLiveData<DataState<ForgotPasswordResponse>>()
    val verifyOtpState = MutableLiveData<DataState<OtpVerificationResponse>>()
    val verifyForgotPasswordOtpState = MutableLiveData<DataState<ForgotPasswordResponse>>()

    fun checkNumberExists(mobile: String?, count: String) {
        viewModelScope.launch {
            // The flow is collected in viewModelScope, whose main dispatcher lets the collector
            // assign value directly.
            repository.requestPasswordReset(mobile, count).onEach {
                numberExistsState.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun forgotPassword(mobile: String?, count: String) {
        viewModelScope.launch {
            // Passes "0" as the middle argument, between mobile and count.
            repository.fetchAddressFromLatLng(mobile, "0", count).onEach {
                forgotPasswordState.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun verifyForgotPasswordOtp(mobile: String?, otp: String?) {
        viewModelScope.launch {
            repository.checkEmailExists(mobile, otp).onEach {
                verifyForgotPasswordOtpState.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun verifyOtp(mobile: String?, otp: String?) {
        viewModelScope.launch {
            repository.fetchUserSession(mobile, otp).onEach {
                verifyOtpState.value = it
            }.launchIn(viewModelScope)
        }
    }
}
