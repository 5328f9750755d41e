/*
 * Context-available listener that calls inject() on the UpComingRidesActivity it was given, which
 * runs the final override in Hilt_UpComingRidesActivity.
 */
package com.vallabex.presenter.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_UpComingRidesActivity$1 implements OnContextAvailableListener {
  public Hilt_UpComingRidesActivity$1(UpComingRidesActivity activity) {
    this.activity = activity;
  }

  public final Hilt_UpComingRidesActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
