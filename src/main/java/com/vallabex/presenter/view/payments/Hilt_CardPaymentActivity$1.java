/*
 * Hooks CardPaymentActivity's inject() to the context-available callback, so injection begins as
 * soon as a context exists.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CardPaymentActivity$1 implements OnContextAvailableListener {

    public final Hilt_CardPaymentActivity activity;

    public Hilt_CardPaymentActivity$1(CardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
