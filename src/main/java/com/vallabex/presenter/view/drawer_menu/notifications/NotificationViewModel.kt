package com.vallabex.presenter.view.drawer_menu.notifications

import android.content.Context
import androidx.lifecycle.viewModelScope

import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The notification actions reach BaseViewModel's repository directly.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context,repository,prefs) {
    /** Marks every stored notification seen; the list screen calls it when it is left. */
    fun updateSeenStatus() {
        viewModelScope.launch { UpdateSeenStatusAction(this@NotificationViewModel)() }
    }
}
