/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity anew on
 * every invocation.
 */
package com.vallabex.presenter.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity):()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
