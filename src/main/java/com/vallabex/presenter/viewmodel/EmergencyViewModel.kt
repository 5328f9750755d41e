/*
 * Lets a screen save, fetch and delete emergency contacts by passing each request straight to the
 * injected repository and copying every DataState its returned flow emits into a LiveData kept for
 * that operation. The three paths share no state besides the repository, so they can run in any
 * order; each call starts its own collector in viewModelScope, which is cancelled when the view
 * model is cleared.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.retrofit_2_models.AddContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.DeleteContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class EmergencyViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    val saveResult: MutableLiveData<DataState<AddContactClass>> = MutableLiveData()

    val fetchResult: MutableLiveData<DataState<EmergencyContactsClass>> = MutableLiveData()

    val deleteResult: MutableLiveData<DataState<DeleteContactClass>> = MutableLiveData()

    fun deleteEmergencyContact(body: DeleteEmergencyContactBody?) {
        viewModelScope.launch {
            // onEach runs in the collecting coroutine, which launchIn starts on viewModelScope's
            // main dispatcher, so the value setter is called on the main thread as LiveData
            // requires.
            repository.deleteEmergencyContact(body).onEach {
                deleteResult.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun fetchEmergencyContacts(typeId: String?) {
        viewModelScope.launch {
            repository.fetchEmergencyContacts(typeId).onEach {
                fetchResult.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun saveEmergencyApi(body: SaveEmergencyContactBody?) {
        viewModelScope.launch {
            repository.saveEmergencyContact(body).onEach {
                saveResult.value = it
            }.launchIn(viewModelScope)
        }
    }
}
