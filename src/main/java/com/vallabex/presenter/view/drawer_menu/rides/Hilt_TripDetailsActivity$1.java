/*
 * Defers TripDetailsActivity injection until a Context exists: onContextAvailable calls the
 * activity's inject, which ignores every call after the first.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TripDetailsActivity$1 implements OnContextAvailableListener {
  public Hilt_TripDetailsActivity$1(TripDetailsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_TripDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
