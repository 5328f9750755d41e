/*
 * Links PaymentInfoActivity to context availability: the callback ignores the Context and only
 * calls the activity's inject(), which runs at most once.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PaymentInfoActivity$1 implements OnContextAvailableListener {
  public Hilt_PaymentInfoActivity$1(PaymentInfoActivity activity) {
    this.activity = activity;
  }

  public final Hilt_PaymentInfoActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
