/*
 * Returns the activity's own ViewModelStore on each call, so view models stored there share the
 * activity's lifetime.
 */
package com.vallabex.presenter.view.maps

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChooseDriverViewModelStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
