/*
 * Calls its BkashTermsActivity's inject() when the activity's context becomes available, which
 * begins Hilt member injection.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BkashTermsActivity$1 implements OnContextAvailableListener {

    public final Hilt_BkashTermsActivity activity;

    public Hilt_BkashTermsActivity$1(BkashTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
