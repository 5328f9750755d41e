/*
 * Defers TripHistoryActivity injection until a Context exists: onContextAvailable calls the
 * activity's inject, which ignores every call after the first.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TripHistoryActivity$1 implements OnContextAvailableListener {
  public Hilt_TripHistoryActivity$1(TripHistoryActivity activity) {
    this.activity = activity;
  }

  public final Hilt_TripHistoryActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
