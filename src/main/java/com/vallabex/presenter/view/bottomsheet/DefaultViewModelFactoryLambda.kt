/*
 * Builds a ViewModelProvider.Factory each time it is invoked, using the lazily resolved owner's
 * default factory if it offers one and otherwise the fragment's default factory.
 */
package com.vallabex.presenter.view.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class DefaultViewModelFactoryLambda(
    private val fragment:Fragment,
    private val owner:Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value forces the Lazy, so the owner is resolved only when a factory is
        // requested.
        val factoryPromise = owner.value.let {
            if (it is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                it.defaultViewModelProviderFactory
            } else {
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
        return factoryPromise
    }
}
