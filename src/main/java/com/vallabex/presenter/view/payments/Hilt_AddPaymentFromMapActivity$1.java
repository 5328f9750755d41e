/*
 * Listener tied to one AddPaymentFromMapActivity; when a context becomes available, it calls the
 * activity's one-shot inject().
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddPaymentFromMapActivity$1 implements OnContextAvailableListener {

    public final Hilt_AddPaymentFromMapActivity activity;

    public Hilt_AddPaymentFromMapActivity$1(AddPaymentFromMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
