/*
 * Listener that calls inject() on the PaymentDetailsActivity base when the activity's Context
 * becomes available; the Context argument itself is not used.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PaymentDetailsActivity$1 implements OnContextAvailableListener {
  public Hilt_PaymentDetailsActivity$1(PaymentDetailsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_PaymentDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
