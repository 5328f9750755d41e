/*
 * Bridges the context-available callback to AddPaymentMethodActivity's inject(), which skips the
 * work after the first run.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddPaymentMethodActivity$1 implements OnContextAvailableListener {

    public final Hilt_AddPaymentMethodActivity activity;

    public Hilt_AddPaymentMethodActivity$1(AddPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
