/*
 * Callback that runs once the activity has a Context: it calls inject() on the activity, and
 * inject() does nothing on any later call.
 */
package com.vallabex.presenter.view.payments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PaymentAccountDetailsListActivity$1 implements OnContextAvailableListener {
  public Hilt_PaymentAccountDetailsListActivity$1(PaymentAccountDetailsListActivity activity) {
    this.activity = activity;
  }

  public final Hilt_PaymentAccountDetailsListActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
