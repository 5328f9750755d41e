/*
 * Calls inject() on its SpecialServiceWebView when the context becomes available, handing
 * injection to the Hilt base class.
 */
package com.vallabex.presenter.view.maps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SpecialServiceWebView$1 implements OnContextAvailableListener {

    public final Hilt_SpecialServiceWebView activity;

    public Hilt_SpecialServiceWebView$1(SpecialServiceWebView activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
