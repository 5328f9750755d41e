/*
 * When a context becomes available, calls inject() on its AddCorporateActivity so Hilt injection
 * runs as soon as a context exists.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddCorporateActivity$1 implements OnContextAvailableListener {

    public final Hilt_AddCorporateActivity activity;

    public Hilt_AddCorporateActivity$1(AddCorporateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
