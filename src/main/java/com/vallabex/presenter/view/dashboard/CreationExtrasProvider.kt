/*
 * Supplies CreationExtras on demand, using the optional nested supplier's result when it gives one
 * and otherwise the activity's default extras.
 */
package com.vallabex.presenter.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity):()-> CreationExtras{
    private var extrasProvider: (() -> CreationExtras?)? = null
    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
