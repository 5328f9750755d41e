/*
 * Listener that forwards the context-available callback to NagadAddWebView's inject(), whose flag
 * stops repeat injection.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NagadAddWebView$1 implements OnContextAvailableListener {

    public final Hilt_NagadAddWebView activity;

    public Hilt_NagadAddWebView$1(NagadAddWebView activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
