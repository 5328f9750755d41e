/*
 * Supplies the CreationExtras used when building this activity's ViewModels, taking extras from a
 * producer when one yields them and otherwise the activity's defaults.
 */
package com.vallabex.presenter.view.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ResetPasswordActivityCreationExtrasProvider(
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null
    override fun invoke(): CreationExtras {
        // A null producer or a null result from it falls through to the activity's default extras.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
