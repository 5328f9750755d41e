/*
 * A listener that calls inject on the activity it was built with once a context becomes available.
 * inject ignores repeat calls, so a second callback does no further work.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChangeNameActivity$1 implements OnContextAvailableListener {
    public Hilt_ChangeNameActivity$1(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(final Context context) {
        activity.inject();
    }

    public final Hilt_ChangeNameActivity activity;
}
