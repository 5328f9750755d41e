/*
 * Looks up whether a mobile number exists by calling the repository's password-reset request and
 * republishes each emitted DataState on a LiveData for the screen to observe. Collection runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.vallabex.presenter.viewmodel.auth

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The injected application context is cast to Application for the base class.
 */
@HiltViewModel
class MobileNumberViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * Holds the latest lookup state and stays null until the first emission.
     */
    val numberExists = MutableLiveData<DataState<NumberExistApiResponse>>()

    // The second argument is ignored; the lookup always sends "0".
    fun checkNumberExists(number: String, prefix: String) {
        viewModelScope.launch {
            // Assigning value needs the main thread, and onEach runs in the collector's
            // viewModelScope context, which is Main.
            repository.requestPasswordReset(number, "0").onEach {
                numberExists.value = it
            }.launchIn(viewModelScope)
        }
    }
}
