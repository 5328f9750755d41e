/*
 * Submits a registration request through the repository and exposes each DataState it emits in
 * registerResult for the UI to observe.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.data.networkPojo.UserRegistrationResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationReferralViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    val registerResult = MutableLiveData<DataState<UserRegistrationResponse>>()

    fun registerUser(user: RegisterUser?) {
        // launchIn starts collection as a separate coroutine in viewModelScope, so this outer
        // coroutine finishes at once while collection runs until the Flow completes or the
        // ViewModel is cleared. Calling registerUser again starts another collector.
        viewModelScope.launch {
            repository.registerUser(user)
                .onEach {
                    registerResult.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }

}
