/*
 * Listener that starts injection: once the activity's context exists, onContextAvailable calls
 * inject() on the stored notifications activity, and its injected flag makes later calls no-ops.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NotificationsActivity$1 implements OnContextAvailableListener {
  public Hilt_NotificationsActivity$1(NotificationsActivity activity) {
    this.activity = activity;
  }

  public final Hilt_NotificationsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
