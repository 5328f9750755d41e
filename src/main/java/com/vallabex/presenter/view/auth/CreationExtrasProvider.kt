package com.vallabex.presenter.view.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {

        // No custom producer, so the activity's default extras are used
        private val extrasProducer: (() -> CreationExtras?)? = null

        /**
         * extrasProducer is always null, so this always returns the activity's default creation
         * extras, read at call time.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
