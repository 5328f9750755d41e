/*
 * Context-available listener that calls inject() on the UpcomingRideDetailsActivity it was given,
 * which runs the final override in Hilt_UpcomingRideDetailsActivity.
 */
package com.vallabex.presenter.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_UpcomingRideDetailsActivity$1 implements OnContextAvailableListener {
  public Hilt_UpcomingRideDetailsActivity$1(UpcomingRideDetailsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_UpcomingRideDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
