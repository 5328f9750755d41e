/*
 * Listener that starts injection: when the activity's context becomes available,
 * onContextAvailable calls inject() on the stored notification-details activity, and that
 * activity's injected flag stops any repeat.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NotificationDetailsActivity$1 implements OnContextAvailableListener {
  public Hilt_NotificationDetailsActivity$1(NotificationDetailsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_NotificationDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
