/*
 * Defers AddMultipleContactsActivity injection until a Context exists: onContextAvailable calls
 * the activity's inject, which ignores every call after its first run.
 */
package com.vallabex.presenter.view.emergency;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddMultipleContactsActivity$1 implements OnContextAvailableListener {
  public Hilt_AddMultipleContactsActivity$1(AddMultipleContactsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_AddMultipleContactsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
