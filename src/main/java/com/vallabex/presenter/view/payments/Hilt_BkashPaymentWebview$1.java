/*
 * Listener that starts BkashPaymentWebview's injection by calling inject() once a context is
 * available.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BkashPaymentWebview$1 implements OnContextAvailableListener {

    public final Hilt_BkashPaymentWebview activity;

    public Hilt_BkashPaymentWebview$1(BkashPaymentWebview activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
