/*
 * Listener holding one OtpConfirmation; every context-available callback calls inject(), and only
 * the first of those calls actually injects the activity.
 */
package com.vallabex.presenter.view.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_OtpConfirmation$1 implements OnContextAvailableListener {
    public Hilt_OtpConfirmation$1(OtpConfirmation activity) {
      this.activity = activity;
    }
    public final Hilt_OtpConfirmation activity;

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
  }
