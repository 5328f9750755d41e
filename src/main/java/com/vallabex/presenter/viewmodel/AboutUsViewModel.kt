/*
 * Fetches help text for one named section from the repository and republishes each DataState it
 * emits through helpData for observers.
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
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class AboutUsViewModel @Inject constructor(@ApplicationContext context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(context as Application, repository, prefs) {
    /**
     * Holds only the latest state emitted by any fetchHelp call, so observers see the states in
     * the order the flow emits them.
     */
    val helpData=MutableLiveData<DataState<String>>()

    /**
     * Each call starts its own collection, which runs until the flow ends or the ViewModel is
     * cleared.
     */
    fun fetchHelp(section:String){
        viewModelScope.launch {
            repository.fetchHelp(section).onEach {
                // Setting value directly is valid because onEach runs in viewModelScope, which
                // dispatches on the main thread.
                helpData.value=it
            }.launchIn(viewModelScope)
        }
    }
}
