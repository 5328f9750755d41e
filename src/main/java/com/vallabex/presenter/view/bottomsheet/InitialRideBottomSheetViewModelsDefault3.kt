/*
 * Supplies the ViewModelStore of the lazily resolved owner; reading owner.value resolves the Lazy
 * on first use and reuses it afterward.
 */
package com.vallabex.presenter.view.bottomsheet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InitialRideBottomSheetViewModelsDefault3(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
