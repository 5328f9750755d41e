/*
 * Returns the activity's ViewModelStore on each invocation, reading it at call time instead of
 * capturing it at construction.
 */
package com.vallabex.presenter.view.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ResetPasswordActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
