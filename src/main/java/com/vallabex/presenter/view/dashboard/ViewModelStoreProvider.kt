/*
 * Supplies the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.vallabex.presenter.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity):()-> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
