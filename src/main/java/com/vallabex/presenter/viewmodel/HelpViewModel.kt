/*
 * Fetches help text for a named section and publishes each DataState the repository flow emits
 * into helpResult for the screen to observe, collecting in viewModelScope so it stops when the
 * view model is cleared.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
): BaseViewModel(context as Application, repository, prefs) {

    val helpResult: MutableLiveData<DataState<String>> = MutableLiveData()

    fun helpAsync(section: String) {
        viewModelScope.launch {
            // Each call adds another collector, so results for an earlier section can still
            // arrive, and observers see whichever value was set last.
            repository.fetchHelp(section).onEach {
                helpResult.value = it
            }.launchIn(viewModelScope)
        }
    }
}
