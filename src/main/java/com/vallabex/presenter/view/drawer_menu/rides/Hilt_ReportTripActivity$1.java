/*
 * Defers ReportTripActivity injection until a Context exists: onContextAvailable calls the
 * activity's inject, which ignores every call after the first.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ReportTripActivity$1 implements OnContextAvailableListener {
  public Hilt_ReportTripActivity$1(ReportTripActivity activity) {
    this.activity = activity;
  }

  public final Hilt_ReportTripActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
