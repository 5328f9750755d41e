/*
 * Returns the activity's ViewModelStore, looked up on every invoke call rather than at
 * construction.
 */
package com.vallabex.presenter.view.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SearchActivityNewViewModelDefault5(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
