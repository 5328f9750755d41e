/*
 * Listener that wraps one RegisterNameActivity and triggers its inject() on each available
 * context, relying on the injected flag to prevent double injection.
 */
package com.vallabex.presenter.view.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RegisterNameActivity$1 implements OnContextAvailableListener {
    public Hilt_RegisterNameActivity$1(RegisterNameActivity activity) {
      this.activity = activity;
    }
    public final Hilt_RegisterNameActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
  }
