/*
 * Hilt-injected view model that forwards both language arguments to repository.logout and
 * republishes each DataState the returned flow emits through languageChangeResult.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.retrofit_2_models.FlagNMessage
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
class LanguageActivityViewModel @Inject constructor(@ApplicationContext context: Context?, repository: Repository, prefs: Prefs) : BaseViewModel(context as Application, repository, prefs) {
    val languageChangeResult = MutableLiveData<DataState<FlagNMessage>>()
    fun changeLanguage(language:String?, lang:String) {
        viewModelScope.launch {
            // The outer launch only obtains the flow; launchIn starts a separate collector,
            // cancelled with viewModelScope when the view model is cleared.
            val response = repository.logout(language, lang)
            response.onEach {
                languageChangeResult.value = it
            }.launchIn(viewModelScope)
        }
    }
}
