/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so it can be
 * passed wherever a factory-producing function is expected.
 */
package com.vallabex.presenter.view.maps

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChooseDriverViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
