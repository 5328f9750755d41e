/*
 * Context-available listener that starts member injection of its InAppCallingActivity; the
 * activity's injected flag absorbs repeat callbacks.
 */
package com.vallabex.presenter.view.inappcalling;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_InAppCallingActivity$1 implements OnContextAvailableListener {

    public final Hilt_InAppCallingActivity activity;

    /**
     * Takes the concrete activity but keeps it as its Hilt base type, which has inject().
     */
    public Hilt_InAppCallingActivity$1(InAppCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
