/*
 * Callback for PinLocationFromMapActivity that calls the activity's inject() once a Context is
 * available; the base class's injected flag makes later calls do nothing.
 */
package com.vallabex.presenter.view.schedule_ride;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PinLocationFromMapActivity$1 implements OnContextAvailableListener {
  public Hilt_PinLocationFromMapActivity$1(PinLocationFromMapActivity activity) {
    this.activity = activity;
  }

  public final Hilt_PinLocationFromMapActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
