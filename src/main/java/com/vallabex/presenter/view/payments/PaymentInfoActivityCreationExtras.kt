package com.vallabex.presenter.view.payments

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] for the activity's view models, falling back to the
 * activity's default extras when no producer is set or it yields none.
 */
public class PaymentInfoActivityCreationExtras(
    public val activity: ComponentActivity
) : Function0<CreationExtras?> {
    private val extrasProducer: Function0<CreationExtras?>? = null
    /**
     * Narrows the interface's nullable result, so callers always receive extras.
     */
    override operator fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
        }
        // Covers both an absent producer and one returning null; the activity's defaults then
        // supply the view models' extras.
        if (extras == null) {
            extras = activity.defaultViewModelCreationExtras
        }
        return extras
    }
}
