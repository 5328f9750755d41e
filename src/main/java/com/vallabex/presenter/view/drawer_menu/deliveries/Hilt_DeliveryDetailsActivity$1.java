/*
 * Listener that starts injection: when the activity's context becomes available,
 * onContextAvailable calls inject() on the stored delivery-details activity, and the injected flag
 * there stops repeats.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DeliveryDetailsActivity$1 implements OnContextAvailableListener {
  public Hilt_DeliveryDetailsActivity$1(DeliveryDetailsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_DeliveryDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
