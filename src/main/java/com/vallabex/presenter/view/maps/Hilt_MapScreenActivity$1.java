/*
 * Context-available listener bound to one MapScreenActivity; each callback calls its inject(),
 * which the injected flag limits to one run.
 */
package com.vallabex.presenter.view.maps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MapScreenActivity$1 implements OnContextAvailableListener {

    public final Hilt_MapScreenActivity activity;

    public Hilt_MapScreenActivity$1(MapScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
