/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, so the factory is looked
 * up at call time rather than when this object is constructed.
 */
package com.vallabex.presenter.view.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ResetPasswordActivityDefaultViewModelFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
