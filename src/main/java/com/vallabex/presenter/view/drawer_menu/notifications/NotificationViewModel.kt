package com.vallabex.presenter.view.drawer_menu.notifications

import android.content.Context

import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Adds nothing to BaseViewModel; the notification actions reach its repository directly.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context,repository,prefs)
