/*
 * Exposes stored notes to the UI as LiveData, while the companion extension functions send
 * inserts, updates and deletes to the injected repository.
 */
package com.vallabex.presenter.view.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class NoteViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context, repository, prefs) {

    /**
     * The getter runs on every read, so each access builds a new LiveData; it is null when the
     * repository returns no Flow, and collection is tied to viewModelScope.
     */
    val notesLiveData: LiveData<List<Note>>?
        get() = repository.fetchCustomerProfile()?.flowOn(Dispatchers.Main)
            ?.asLiveData(viewModelScope.coroutineContext)

}
