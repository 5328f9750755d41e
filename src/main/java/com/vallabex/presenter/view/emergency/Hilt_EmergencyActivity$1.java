/*
 * Defers EmergencyActivity injection until a Context exists: onContextAvailable calls the
 * activity's inject, which ignores every call after the first.
 */
package com.vallabex.presenter.view.emergency;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_EmergencyActivity$1 implements OnContextAvailableListener {
  public Hilt_EmergencyActivity$1(EmergencyActivity activity) {
    this.activity = activity;
  }

  public final Hilt_EmergencyActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
