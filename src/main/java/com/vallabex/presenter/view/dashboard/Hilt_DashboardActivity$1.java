/*
 * Listener that calls inject on the activity it was built with once that activity's context
 * becomes available.
 */
package com.vallabex.presenter.view.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DashboardActivity$1 implements OnContextAvailableListener {
  public Hilt_DashboardActivity$1(DashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
  public final Hilt_DashboardActivity activity;
}
