/*
 * Forwards the context-available callback to its FareBreakdown's inject(), which does the work
 * only on its first call.
 */
package com.vallabex.presenter.view.maps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FareBreakdown$1 implements OnContextAvailableListener {

    public final Hilt_FareBreakdown activity;

    public Hilt_FareBreakdown$1(FareBreakdown activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
