/*
 * Function object that returns the activity's ViewModelStore on each invocation.
 */
package com.vallabex.presenter.view.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }
