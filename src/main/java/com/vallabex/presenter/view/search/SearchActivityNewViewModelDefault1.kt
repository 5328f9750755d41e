/*
 * Returns the activity's default ViewModelProvider.Factory, read each time invoke is called rather
 * than when this object is built.
 */
package com.vallabex.presenter.view.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SearchActivityNewViewModelDefault1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
