/*
 * Supplies creation extras for a ViewModel; extrasProducer is fixed at null, so each call falls
 * back to the activity's default creation extras.
 */
package com.vallabex.presenter.view.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SearchActivityNewViewModelDefault3(private val activity: ComponentActivity) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
