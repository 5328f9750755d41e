/*
 * Listener that stores one ResetPasswordActivity and calls its inject() on every available
 * context, where the injected flag limits the real work to once.
 */
package com.vallabex.presenter.view.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ResetPasswordActivity$1 implements OnContextAvailableListener {
    public Hilt_ResetPasswordActivity$1(ResetPasswordActivity activity) {
      this.activity = activity;
    }
    public final Hilt_ResetPasswordActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
  }
