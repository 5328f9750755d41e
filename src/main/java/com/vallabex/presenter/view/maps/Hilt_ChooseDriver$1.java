/*
 * Listener whose onContextAvailable calls inject() on its ChooseDriver, starting member injection
 * once a context exists.
 */
package com.vallabex.presenter.view.maps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChooseDriver$1 implements OnContextAvailableListener {

    public final Hilt_ChooseDriver activity;

    public Hilt_ChooseDriver$1(ChooseDriver activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
