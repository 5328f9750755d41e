/*
 * Listener bound to one SplashLogin that calls inject() each time a context becomes available;
 * only the first call reaches the component.
 */
package com.vallabex.presenter.view.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashLogin$1 implements OnContextAvailableListener {
    public Hilt_SplashLogin$1(SplashLogin activity) {
      this.activity = activity;
    }
    public final Hilt_SplashLogin activity;

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
  }
