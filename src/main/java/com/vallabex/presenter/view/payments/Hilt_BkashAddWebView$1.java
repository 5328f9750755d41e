/*
 * Triggers BkashAddWebView's inject() from the context-available callback; repeat calls do nothing
 * after the first.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BkashAddWebView$1 implements OnContextAvailableListener {

    public final Hilt_BkashAddWebView activity;

    public Hilt_BkashAddWebView$1(BkashAddWebView activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
