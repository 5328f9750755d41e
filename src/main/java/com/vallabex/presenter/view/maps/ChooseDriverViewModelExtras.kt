/*
 * Gives the CreationExtras for building a view model, falling back to the activity's default
 * creation extras when no producer yields any.
 */
package com.vallabex.presenter.view.maps

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChooseDriverViewModelExtras(
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    private val producer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras = producer?.invoke() ?: activity.defaultViewModelCreationExtras

}
