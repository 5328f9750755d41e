/*
 * A listener that calls inject on the activity it was built with once a context becomes available.
 * inject ignores repeat calls, so a second callback does no further work.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_VerifyCurrentPassword$1 implements OnContextAvailableListener {
    public Hilt_VerifyCurrentPassword$1(VerifyCurrentPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(final Context context) {
        activity.inject();
    }

    public final Hilt_VerifyCurrentPassword activity;
}
