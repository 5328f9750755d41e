/*
 * Turns the fragment producer into a ViewModelStoreOwner producer by calling it on each invocation
 * and returning the fragment it gives.
 */
package com.vallabex.presenter.view.bottomsheet

import androidx.lifecycle.ViewModelStoreOwner

class InitialRideBottomSheetViewModelsDefault2(private val ownerProducer: InitialRideBottomSheetViewModelsDefault1) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
