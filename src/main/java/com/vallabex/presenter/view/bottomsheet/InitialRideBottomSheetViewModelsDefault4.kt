/*
 * Supplies the CreationExtras used when view models are created for the lazily resolved owner,
 * taking them from that owner since no extras producer is set.
 */
package com.vallabex.presenter.view.bottomsheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class InitialRideBottomSheetViewModelsDefault4(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    // no extras producer is given, so the owner's default extras are used
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        // An owner that implements HasDefaultViewModelProviderFactory gives its own default
        // extras; any other owner gets CreationExtras.Empty.
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
