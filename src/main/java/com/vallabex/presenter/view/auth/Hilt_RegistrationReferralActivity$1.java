/*
 * Listener that keeps a RegistrationReferralActivity typed as its base class and calls inject()
 * whenever a context becomes available, so injection happens on the first such callback.
 */
package com.vallabex.presenter.view.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RegistrationReferralActivity$1 implements OnContextAvailableListener {
    public Hilt_RegistrationReferralActivity$1(RegistrationReferralActivity activity) {
      this.activity = activity;
    }
    public final Hilt_RegistrationReferralActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
  }
